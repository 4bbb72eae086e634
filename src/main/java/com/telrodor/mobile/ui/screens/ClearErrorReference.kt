package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.ui.viewmodel.ChatViewModel

/**
 * The receiver is typed Any and cast on every call, so anything other than a ChatViewModel fails
 * with ClassCastException when invoked.
 */
internal class ClearErrorReference(receiver: Any) : () -> Unit {

    private val receiver = receiver

    override operator fun invoke(): Unit = (receiver as ChatViewModel).clearError()
}
