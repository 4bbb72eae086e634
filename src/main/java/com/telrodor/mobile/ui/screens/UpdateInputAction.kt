/*
 * Forwards each edited input text to the ChatViewModel's updateInput.
 */
package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.ui.viewmodel.ChatViewModel

internal class UpdateInputAction(private val vm: ChatViewModel) : (String) -> Unit {
    override fun invoke(text: String) {
        vm.updateInput(text)
    }
}
