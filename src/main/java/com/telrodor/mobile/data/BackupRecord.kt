package com.telrodor.mobile.data

/** 备份记录 */
data class BackupRecord(
    val name: String,
    val type: String,
    val size: Long,
    val time: Long,
    val uploaded: String,
    val srcUri: String = "",
    val srcPath: String = "",
    val srcMtime: Long = 0L,
    val deleted: Boolean = false
)
