package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.network.Todo
import androidx.compose.runtime.MutableState
internal class StatusChangeAction(
    private val todo: Todo,
    private val statusChangeTodo: MutableState<*>,
) : Function0<Unit> {
    override fun invoke() {
        setStatusChangeTodo(
            statusChangeTodo,
            todo
        )
    }
}
