/*
 * Holds one immutable snapshot of the backup screen: history, pairing, upload tasks, selection,
 * sync and delete progress. Every field has a default, so a bare instance starts idle and empty.
 */
package com.telrodor.mobile.ui.viewmodel

import com.telrodor.mobile.data.BackupRecord

/**
 * deleteMsg and lastSyncMsg default to null, while error and syncMsg default to empty strings, so
 * checks for "no message" differ between these fields.
 */
data class BackupUiState(
    val history: List<BackupRecord> = emptyList(),
    val error: String = "",
    val pcAddr: String = "",
    val token: String = "",
    val tasks: List<UploadTask> = emptyList(),
    val totalUploading: Boolean = false,
    val syncing: Boolean = false,
    val syncMsg: String = "",
    // 删除相关状态
    val deleting: Boolean = false,
    val deleteMsg: String? = null,
    // 上传队列、多选与同步提示（BackupViewModel 写入）
    val uploading: Boolean = false,
    val selectMode: Boolean = false,
    val selected: Set<String> = emptySet(),
    val paired: Boolean = false,
    val lastSyncMsg: String? = null,
    val syncMsgVisible: Boolean = false,
)
