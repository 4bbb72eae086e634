/*
 * Starts a new conversation in the ChatViewModel, then closes the drawer by setting its shared
 * open state to false.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

import com.telrodor.mobile.ui.viewmodel.ChatViewModel

internal class NewConversationAction(
    private val viewModel: ChatViewModel,
    private val drawerOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        viewModel.newConversation()
        drawerOpen.value = false
    }
}
