package com.telrodor.mobile.ui.viewmodel

import com.telrodor.mobile.data.LocalTodo
import kotlinx.coroutines.flow.FlowCollector

internal class TodoQueueCollector(
    private val model: TodoViewModel,
) : FlowCollector<List<LocalTodo>> {
    override suspend fun emit(value: List<LocalTodo>) {
        // Only localTodos is replaced with each emitted list; every other state field is carried
        // over.
        val state = model._state
        state.value = state.value.copy(localTodos = value)
    }
}
