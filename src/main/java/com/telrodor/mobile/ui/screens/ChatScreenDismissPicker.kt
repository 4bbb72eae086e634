package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.ui.viewmodel.ChatViewModel

private class ChatScreenDismissPicker(private val vm: ChatViewModel) : () -> Unit {
    override fun invoke() {
        vm.showTodoPicker(false)
    }
}
