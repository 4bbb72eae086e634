/*
 * Reducer that puts one failed task back to status 0 and marks uploading as running.
 */
package com.telrodor.mobile.ui.viewmodel

internal class RetryTaskUpdate(private val taskId: Long) :
    (BackupUiState) -> BackupUiState {
    override fun invoke(it: BackupUiState) =
        it.copy(
            uploading = true,
            tasks =
                it.tasks.map { t ->
                    if (t.id == taskId && t.status == 3) t.copy(status = 0, errorMsg = null) else t
                },
        )
}
