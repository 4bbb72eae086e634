package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.network.Todo
import r0.X_2

internal class StatusChangeAction(
    private val todo: Todo,
    private val statusChangeTodo: X_2,
) : Function0<Unit> {
    override fun invoke() {
        setStatusChangeTodo(
            statusChangeTodo,
            todo
        )
    }
}
