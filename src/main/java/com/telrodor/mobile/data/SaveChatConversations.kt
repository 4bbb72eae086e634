/*
 * Replaces the cached conversation list with a JSON array holding each conversation's id, title
 * and timestamps.
 */
package com.telrodor.mobile.data

import androidx.datastore.preferences.core.MutablePreferences

import org.json.JSONArray
import org.json.JSONObject

// 替换会话列表缓存
internal fun saveChatConversations(prefs: MutablePreferences, list: List<ChatConversation>) {
    val arr = JSONArray()
    // Only the first 50 entries are stored, and later ones are dropped.
    for (c in list.take(50)) {
        val obj = JSONObject()
        obj.put("id", c.id)
        obj.put("title", c.title)
        obj.put("createdAt", c.createdAt)
        obj.put("updatedAt", c.updatedAt)
        arr.put(obj)
    }
    prefs[Store.KEY_CHAT_CONVS] = arr.toString()
}
