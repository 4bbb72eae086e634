/*
 * Copies emitted messages into state only while convId is still the current conversation, so lists
 * from a conversation the user has left are dropped.
 */
package com.telrodor.mobile.ui.viewmodel

import com.telrodor.mobile.data.ChatMsg
import kotlinx.coroutines.flow.FlowCollector

internal class MessagesCollector(private val model: ChatViewModel, private val convId: String) :
    FlowCollector<List<ChatMsg>> {

    override suspend fun emit(msgs: List<ChatMsg>) {
        if (model._state.value.currentConvId == convId) {
            model._state.value = model._state.value.copy(messages = msgs)
        }
    }

}
