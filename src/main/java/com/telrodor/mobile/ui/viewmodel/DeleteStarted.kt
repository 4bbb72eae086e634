/*
 * Reducer that marks a delete as running and clears any earlier delete message.
 */
package com.telrodor.mobile.ui.viewmodel

internal object DeleteStarted : (BackupUiState) -> BackupUiState {
    override fun invoke(it: BackupUiState) =
        it.copy(deleteMsg = "", deleting = true)
}
