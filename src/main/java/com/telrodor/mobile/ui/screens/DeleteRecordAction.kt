/*
 * On invoke, deletes one record's local files and then clears the pending-delete state so the
 * confirmation closes.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import com.telrodor.mobile.data.BackupRecord
import com.telrodor.mobile.ui.viewmodel.BackupViewModel

/**
 * 删除单条备份记录对应的本地文件，并清除待删除状态
 */
internal class DeleteRecordAction(
    private val record: BackupRecord,
    private val vm: BackupViewModel,
    private val pendingDelete: MutableState<BackupRecord?>
) : () -> Unit {

    override fun invoke() {
        // Time and name are joined with an underscore: time 42 and name docs give 42_docs.
        val dirNames = setOf("${record.time}_${record.name}")
        vm.deleteLocalFiles(dirNames)
        pendingDelete.value = null
    }
}
