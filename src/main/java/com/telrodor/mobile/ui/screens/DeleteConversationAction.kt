/*
 * Deletes the given conversation by id through the ChatViewModel, then clears the shared
 * pending-conversation state to null.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import com.telrodor.mobile.data.ChatConversation
import com.telrodor.mobile.ui.viewmodel.ChatViewModel

internal class DeleteConversationAction(private val vm: ChatViewModel, private val conv: ChatConversation, private val deleteConvDelegate: MutableState<ChatConversation?>) : () -> Unit {
    override fun invoke() {
        vm.deleteConversation(conv.id)
        deleteConvDelegate.value = null
    }
}
