/*
 * Reducer that starts a sync and blanks both syncMsg and error.
 */
package com.telrodor.mobile.ui.viewmodel

internal object SyncStarted : (BackupUiState) -> BackupUiState {
    override fun invoke(it: BackupUiState) =
        it.copy(syncing = true, syncMsg = "", error = "")
}
