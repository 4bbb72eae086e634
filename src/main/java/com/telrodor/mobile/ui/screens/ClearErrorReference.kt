package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.ui.viewmodel.ChatViewModel

/**
 * Clears the chat view model's error, used as onClick and onDismissRequest of the error dialog.
 */
internal class ClearErrorReference(private val receiver: ChatViewModel) : () -> Unit {

    override operator fun invoke(): Unit = receiver.clearError()
}
