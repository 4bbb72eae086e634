/*
 * Shows the connect dialog by setting its shared flag to true.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

internal class ShowConnectDialogDelegateAction(private val showConnectDialogDelegate: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showConnectDialogDelegate.value = true
    }
}
