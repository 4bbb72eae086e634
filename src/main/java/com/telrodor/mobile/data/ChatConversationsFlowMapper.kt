/*
 * Exposes conversation lists as a Flow; each subscription collects the preferences upstream
 * through ChatConversationsFlowCollector.
 */
package com.telrodor.mobile.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChatConversationsFlowMapper(
    private val upstream: Flow<Preferences>
) : Flow<List<ChatConversation>> {
    override suspend fun collect(collector: FlowCollector<List<ChatConversation>>) {
        upstream.collect(ChatConversationsFlowCollector(collector))
    }
}
