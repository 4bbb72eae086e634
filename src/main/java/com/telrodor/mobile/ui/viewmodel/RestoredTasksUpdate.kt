/*
 * Reducer that replaces the task list outright and drops any tasks already in the state.
 */
package com.telrodor.mobile.ui.viewmodel

internal class RestoredTasksUpdate(private val restored: List<UploadTask>) :
    (BackupUiState) -> BackupUiState {
    override fun invoke(it: BackupUiState) = it.copy(tasks = restored)
}
