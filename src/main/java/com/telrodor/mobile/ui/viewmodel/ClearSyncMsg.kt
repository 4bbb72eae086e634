/*
 * Reducer that blanks syncMsg and keeps everything else.
 */
package com.telrodor.mobile.ui.viewmodel

internal object ClearSyncMsg : (BackupUiState) -> BackupUiState {
    override fun invoke(it: BackupUiState) = it.copy(syncMsg = "")
}
