package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import com.telrodor.mobile.network.Todo
import kotlin.jvm.internal.Lambda

internal class TodoScreenDoingDeleteAction(
    private val todo: Todo,
    private val deleteTodoConfirm: MutableState<Todo?>
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        deleteTodoConfirm.value = todo
    }
}
