/*
 * Reads the message array for one conversation, under the key Store.chatMsgsKey builds from
 * convId, and emits it in stored order on every snapshot.
 */
package com.telrodor.mobile.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONArray

internal class ChatMessagesFlowCollector(
    private val collector: FlowCollector<List<ChatMsg>>,
    private val convId: String
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit((try {
            // A conversation with no stored key emits an empty list, and parse failures also emit
            // empty.
            val arr = JSONArray(value[Store.chatMsgsKey(convId)] ?: "[]")
            (0 until arr.length()).map { i ->
                val o = arr.getJSONObject(i)
                // A missing role defaults to "user" and error to false; other strings default to
                // empty and ts to 0.
                ChatMsg(o.optString("id", ""), o.optString("role", "user"), o.optString("content", ""),
                    o.optLong("ts", 0), o.optString("model", ""),
                    o.optString("reasoning", ""), o.optBoolean("error"))
            }
        } catch (e: Exception) { emptyList() }))
    }
}
