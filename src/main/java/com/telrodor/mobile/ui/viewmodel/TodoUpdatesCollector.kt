package com.telrodor.mobile.ui.viewmodel

import com.telrodor.mobile.data.PendingTodoUpdate
import kotlinx.coroutines.flow.FlowCollector

internal class TodoUpdatesCollector(
    private val model: TodoViewModel,
) : FlowCollector<List<PendingTodoUpdate>> {
    override suspend fun emit(value: List<PendingTodoUpdate>) {
        // Only pendingUpdates is replaced with each emitted list; every other state field is
        // carried over.
        val state = model._state
        state.value = state.value.copy(pendingUpdates = value)
    }
}
