package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.network.Todo
import com.telrodor.mobile.ui.viewmodel.ChatViewModel

private class ChatScreenSelectTodo(private val vm: ChatViewModel, private val t: Todo) : () -> Unit {
    override fun invoke() {
        // Only title, note, category and progresses are forwarded, not the id.
        vm.selectTodoForChat(t.title, t.note, t.category, t.progresses)
    }
}
