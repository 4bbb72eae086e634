package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

import com.telrodor.mobile.network.Todo

internal class TodoDeleteConfirmAction(
    private val todo: Todo,
    private val deleteTodoConfirm: MutableState<Todo?>,
) : () -> Unit {
    override fun invoke() {
        deleteTodoConfirm.value = todo
    }
}
