/*
 * Applies each emitted conversation list to the view model state, choosing a new current
 * conversation when the old one is gone.
 */
package com.telrodor.mobile.ui.viewmodel

import com.telrodor.mobile.data.ChatConversation
import kotlinx.coroutines.flow.FlowCollector

internal class ChatConversationsCollector(private val model: ChatViewModel) :
    FlowCollector<List<ChatConversation>> {

    override suspend fun emit(convs: List<ChatConversation>) {
        var st = model._state.value.copy(conversations = convs)
        // Switch to the first conversation when the current one no longer exists
        if (convs.isNotEmpty() && convs.none { it.id == st.currentConvId }) {
            st = st.copy(currentConvId = convs.first().id)
            model.loadMessages(convs.first().id)
        }
        // Written once at the end, so the list and any new current id are published together.
        model._state.value = st
    }

}
