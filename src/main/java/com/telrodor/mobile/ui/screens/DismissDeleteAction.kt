package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.ui.viewmodel.BackupUiState

/**
 * Dismisses the delete confirm dialog, but only if no delete is already
 * in progress.
 */
internal class DismissDeleteAction(
        private val state: BackupUiState,
        private val showDeleteConfirm: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // While a delete is running the dialog stays up, so it cannot be dismissed until the
        // delete finishes.
        if (!state.deleting) showDeleteConfirm.value = false
    }
}
