/*
 * Maps a conversation to its id value, returned typed as Any.
 */
package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.data.ChatConversation

internal object ConversationIdMapper : (ChatConversation) -> Any {
    override fun invoke(conversation: ChatConversation): Any = conversation.id
}
