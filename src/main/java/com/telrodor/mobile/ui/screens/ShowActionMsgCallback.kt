/*
 * Shows the message via setShowActionMsg for both outcomes, because the success flag is ignored.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

internal class ShowActionMsgCallback(private val showActionMsg: MutableState<String?>) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, msg: String) {
        setShowActionMsg(showActionMsg, msg)
    }
}
