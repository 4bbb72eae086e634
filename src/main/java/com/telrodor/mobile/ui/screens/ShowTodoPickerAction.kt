package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.ui.viewmodel.ChatViewModel

internal class ShowTodoPickerAction(private val vm: ChatViewModel) : () -> Unit {
    override fun invoke() {
        // Always passes true, so this action can only show the picker.
        vm.showTodoPicker(true)
    }
}
