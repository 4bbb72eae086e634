/*
 * Reducer that runs block on each task whose id equals taskId and keeps all other tasks; an
 * unknown id changes nothing.
 */
package com.telrodor.mobile.ui.viewmodel

internal class SetTaskUpdate(
    private val taskId: Long,
    private val block: (UploadTask) -> UploadTask,
) : (BackupUiState) -> BackupUiState {
    override fun invoke(state: BackupUiState): BackupUiState {
        val tasks =
            state.tasks.map { t ->
                if (t.id == taskId) block(t) else t
            }
        return state.copy(tasks = tasks)
    }
}
