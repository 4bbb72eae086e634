package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.network.Todo
import com.telrodor.mobile.ui.viewmodel.TodoViewModel
import kotlin.jvm.internal.Lambda

internal class TodoScreenDoingEditAction(private val vm: TodoViewModel, private val todo: Todo) :
    Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        vm.startEdit(todo)
    }
}
