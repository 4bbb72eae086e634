/*
 * Parses the chat conversation JSON array from each preferences snapshot, sorts it by updatedAt
 * descending, and emits the list downstream.
 */
package com.telrodor.mobile.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONArray

internal class ChatConversationsFlowCollector(
    private val collector: FlowCollector<List<ChatConversation>>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Malformed JSON or a non-object element emits an empty list for that snapshot.
        collector.emit((try {
            val arr = JSONArray(value[Store.KEY_CHAT_CONVS] ?: "[]")
            (0 until arr.length()).map { i ->
                val o = arr.getJSONObject(i)
                // A missing updatedAt defaults to 0, so such conversations sort after any with a
                // positive timestamp.
                ChatConversation(o.optString("id", ""), o.optString("title", ""),
                    o.optLong("createdAt", 0), o.optLong("updatedAt", 0))
            }.sortedWith(ChatConversationsByUpdatedDesc())
        } catch (e: Exception) { emptyList() }))
    }
}
