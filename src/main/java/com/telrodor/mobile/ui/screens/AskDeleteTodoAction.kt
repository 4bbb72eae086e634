package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.network.Todo
import androidx.compose.runtime.MutableState
internal class AskDeleteTodoAction(
    private val todo: Todo,
    private val deleteTodoConfirm: MutableState<*>,
) : Function0<Unit> {
    override fun invoke() {
        setDeleteTodoConfirm(
            deleteTodoConfirm,
            todo
        )
    }
}
