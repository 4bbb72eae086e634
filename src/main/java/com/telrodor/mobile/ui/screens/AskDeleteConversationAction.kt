/*
 * Writes the given conversation into the shared deleteConv state when invoked, so whoever reads
 * that state sees it.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

import com.telrodor.mobile.data.ChatConversation

internal class AskDeleteConversationAction(
    private val conversation: ChatConversation,
    private val deleteConv: MutableState<ChatConversation?>,
) : () -> Unit {
    override fun invoke() {
        deleteConv.value = conversation
    }
}
