/*
 * Dismisses the action message by passing null to setShowActionMsg.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

internal class ShowActionMsgDismissAction(private val showActionMsg: MutableState<String?>) : () -> Unit {
    override fun invoke() {
        setShowActionMsg(showActionMsg, null)
    }
}
