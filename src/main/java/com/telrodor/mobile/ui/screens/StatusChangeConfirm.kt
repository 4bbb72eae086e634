package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.network.Todo
import com.telrodor.mobile.ui.viewmodel.TodoViewModel
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState
internal class StatusChangeConfirm(
    private val vm: TodoViewModel,
    private val todo: Todo,
    private val nextStatus: String,
    private val statusChangeDelegate: MutableState<*>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        vm.updateStatus(todo.id, nextStatus)
        setStatusChangeTodo(statusChangeDelegate, null)
    }
}
