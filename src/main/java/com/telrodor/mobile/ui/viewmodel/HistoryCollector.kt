/*
 * Flow collector that wraps each emitted history list in a HistoryUpdate, whose reducer replaces
 * history with that list, and hands it to the model's updateState.
 */
package com.telrodor.mobile.ui.viewmodel

import com.telrodor.mobile.data.BackupRecord

import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集备份历史，并更新 [BackupUiState.history]。
 */
internal class HistoryCollector(private val model: BackupViewModel) :
    FlowCollector<List<BackupRecord>> {
    override suspend fun emit(value: List<BackupRecord>) {
        model.updateState(HistoryUpdate(value))
    }
}
