package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.network.Todo
import com.telrodor.mobile.ui.viewmodel.TodoViewModel
import kotlin.jvm.internal.Lambda
import r0.X_2

internal class StatusChangeConfirm(
    private val vm: TodoViewModel,
    private val todo: Todo,
    private val nextStatus: String,
    private val statusChangeDelegate: X_2
) : Lambda<Unit>(0), G2.a_2<Unit> {
    override fun invoke() {
        vm.updateStatus(todo.id, nextStatus)
        setStatusChangeTodo(statusChangeDelegate, null)
    }
}
