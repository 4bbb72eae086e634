/*
 * Reducer that ends the upload run and puts a retry hint in error if any task has status 3,
 * otherwise blanks it.
 */
package com.telrodor.mobile.ui.viewmodel

internal object QueueFinished : (BackupUiState) -> BackupUiState {
    override fun invoke(it: BackupUiState) =
        it.copy(
            uploading = false,
            error = if (it.tasks.any { t -> t.status == 3 }) "部分文件上传失败，可点击失败项重试" else "",
        )
}
