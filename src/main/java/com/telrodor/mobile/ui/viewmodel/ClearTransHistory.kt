/*
 * Reducer that keeps only the tasks with status 0 or 1 and also blanks the error text.
 */
package com.telrodor.mobile.ui.viewmodel

/** 只清空已结束（成功 / 失败）的记录，保留排队中与进行中的上传任务不受影响。 */
internal object ClearTransHistory : (BackupUiState) -> BackupUiState {
    override fun invoke(it: BackupUiState) =
        it.copy(tasks = it.tasks.filter { t -> t.status == 0 || t.status == 1 }, error = "")
}
