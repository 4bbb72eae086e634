package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.network.Todo
import com.telrodor.mobile.ui.viewmodel.TodoViewModel

internal class TodoEditAction(
    private val vm: TodoViewModel,
    private val todo: Todo,
) : () -> Unit {
    override fun invoke() {
        vm.startEdit(todo)
    }
}
