package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.network.Todo
import r0.X_2

internal class AskDeleteTodoAction(
    private val todo: Todo,
    private val deleteTodoConfirm: X_2,
) : Function0<Unit> {
    override fun invoke() {
        setDeleteTodoConfirm(
            deleteTodoConfirm,
            todo
        )
    }
}
