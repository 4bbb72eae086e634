/*
 * Forwards input text to ChatViewModel.updateInput, casting the untyped receiver on every call.
 */
package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.ui.viewmodel.ChatViewModel

internal class UpdateInputReference(receiver: Any) : (String) -> Unit {

    private val receiver = receiver

    override operator fun invoke(text: String): Unit = (receiver as ChatViewModel).updateInput(text)
}
