package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.network.Todo
import com.telrodor.mobile.ui.viewmodel.TodoViewModel

internal class EditTodoAction(
    private val vm: TodoViewModel,
    private val todo: Todo,
) : Function0<Unit> {
    override fun invoke() { vm.startEdit(todo) }
}
