/*
 * Has the same body as ShowConnectDialogFlagAction: it passes true to setShowConnectDialog.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

internal class ShowConnectDialogNestedAction(private val showConnectDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setShowConnectDialog(showConnectDialog, true)
    }
}
