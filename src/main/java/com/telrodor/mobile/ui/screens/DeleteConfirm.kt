package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.network.Todo
import com.telrodor.mobile.ui.viewmodel.TodoViewModel
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState
internal class DeleteConfirm(
    private val vm: TodoViewModel,
    private val todo: Todo,
    private val deleteTodoConfirmDelegate: MutableState<*>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        vm.deleteTodo(todo.id)
        setDeleteTodoConfirm(deleteTodoConfirmDelegate, null)
    }
}
