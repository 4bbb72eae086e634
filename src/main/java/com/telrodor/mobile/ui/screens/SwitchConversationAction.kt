/*
 * When invoked, switches the view model to the given conversation's id, then closes the drawer by
 * setting the shared drawerOpen state to false.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

import com.telrodor.mobile.data.ChatConversation
import com.telrodor.mobile.ui.viewmodel.ChatViewModel

internal class SwitchConversationAction(
    private val viewModel: ChatViewModel,
    private val conversation: ChatConversation,
    private val drawerOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        viewModel.switchConversation(conversation.id)
        drawerOpen.value = false
    }
}
