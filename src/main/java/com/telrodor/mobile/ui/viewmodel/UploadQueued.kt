/*
 * Reducer that appends the new tasks after the existing ones, sets uploading and blanks error.
 */
package com.telrodor.mobile.ui.viewmodel

internal class UploadQueued(private val newTasks: List<UploadTask>) : (BackupUiState) -> BackupUiState {
    override fun invoke(it: BackupUiState) =
        it.copy(tasks = it.tasks + newTasks, uploading = true, error = "")
}
