/*
 * Ends a sync with the exception's message; a null message shows up as the text null.
 */
package com.telrodor.mobile.ui.viewmodel

internal class SyncFailed(private val e: Exception) : (BackupUiState) -> BackupUiState {
    override fun invoke(it: BackupUiState) =
        it.copy(syncing = false, syncMsg = "同步失败: ${e.message}")
}
