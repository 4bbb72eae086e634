/*
 * Hides the permission dialog and resets the pending flag, writing both Compose states on each
 * invocation.
 */
package com.telrodor.mobile.ui.screens

/** Dismisses the storage-permission dialog and clears [permPending]. */
internal class ClosePermissionDialogAction(
        private val showPermDialog: androidx.compose.runtime.MutableState<Boolean>,
        private val permPending: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showPermDialog.value = false
        permPending.value = false
    }
}
