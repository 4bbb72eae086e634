/*
 * Ends a sync with a count message, or with a no-backups message for an empty list; history is not
 * touched here.
 */
package com.telrodor.mobile.ui.viewmodel

import com.telrodor.mobile.data.BackupRecord

internal class SyncDone(private val records: List<BackupRecord>) :
    (BackupUiState) -> BackupUiState {
    override fun invoke(it: BackupUiState) =
        it.copy(
            syncing = false,
            syncMsg = if (records.isEmpty()) "PC端暂无备份文件" else "已同步 ${records.size} 条备份记录",
        )
}
