/*
 * Callback that passes true to setShowConnectDialog to ask for the connect dialog.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

internal class ShowConnectDialogFlagAction(private val showConnectDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setShowConnectDialog(showConnectDialog, true)
    }
}
