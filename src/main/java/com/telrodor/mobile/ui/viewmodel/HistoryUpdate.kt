/*
 * Reducer that replaces history with the given list, without merging or sorting.
 */
package com.telrodor.mobile.ui.viewmodel

import com.telrodor.mobile.data.BackupRecord

internal class HistoryUpdate(private val history: List<BackupRecord>) :
    (BackupUiState) -> BackupUiState {
    override fun invoke(it: BackupUiState) = it.copy(history = history)
}
