/*
 * Starts a new conversation in the ChatViewModel and leaves any drawer state unchanged.
 */
package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.ui.viewmodel.ChatViewModel

internal class StartConversationAction(private val vm: ChatViewModel) : () -> Unit {
    override fun invoke() {
        vm.newConversation()
    }
}
