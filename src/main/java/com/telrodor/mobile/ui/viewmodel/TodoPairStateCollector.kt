package com.telrodor.mobile.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class TodoPairStateCollector(
    private val model: TodoViewModel,
) : FlowCollector<PairUiState> {
    override suspend fun emit(value: PairUiState) {
        // Counts as online only when both connected and online are true.
        model.online = value.connected && value.online
    }
}
