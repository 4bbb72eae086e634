package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import com.telrodor.mobile.network.Todo
import kotlin.jvm.internal.Lambda

internal class TodoScreenPendingStatusChangeAction(
    private val todo: Todo,
    private val statusChangeTodo: MutableState<Todo?>
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        statusChangeTodo.value = todo
    }
}
