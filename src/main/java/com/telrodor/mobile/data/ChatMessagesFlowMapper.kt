/*
 * Binds a preferences flow to one conversation id; each collection wraps the downstream in
 * ChatMessagesFlowCollector for that conversation.
 */
package com.telrodor.mobile.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChatMessagesFlowMapper(
    private val upstream: Flow<Preferences>,
    private val convId: String
) : Flow<List<ChatMsg>> {
    override suspend fun collect(collector: FlowCollector<List<ChatMsg>>) {
        upstream.collect(ChatMessagesFlowCollector(collector, convId))
    }
}
