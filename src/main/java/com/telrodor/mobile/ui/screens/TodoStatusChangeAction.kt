package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

import com.telrodor.mobile.network.Todo

internal class TodoStatusChangeAction(
    private val todo: Todo,
    private val statusChangeTodo: MutableState<Todo?>,
) : () -> Unit {
    override fun invoke() {
        statusChangeTodo.value = todo
    }
}
