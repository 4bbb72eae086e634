package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.ui.viewmodel.ChatViewModel

internal class ChatScreenDismissPicker(private val vm: ChatViewModel) : () -> Unit {
    override fun invoke() {
        vm.showTodoPicker(false)
    }
}
