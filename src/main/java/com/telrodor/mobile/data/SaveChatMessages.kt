/*
 * Writes one conversation's messages as a JSON array under a key derived from its id, replacing
 * only that conversation's previous cache.
 */
package com.telrodor.mobile.data

import androidx.datastore.preferences.core.MutablePreferences

import org.json.JSONArray
import org.json.JSONObject

// 替换指定会话的消息缓存
internal fun saveChatMessages(prefs: MutablePreferences, list: List<ChatMsg>, convId: String) {
    val arr = JSONArray()
    // This keeps the newest tail, not the head: 230 messages in stores entries 31–230.
    for (m in list.takeLast(200)) {
        val obj = JSONObject()
        obj.put("id", m.id)
        obj.put("role", m.role)
        obj.put("content", m.content)
        obj.put("ts", m.ts)
        obj.put("model", m.model)
        obj.put("reasoning", m.reasoning)
        obj.put("error", m.error)
        arr.put(obj)
    }
    prefs[Store.chatMsgsKey(convId)] = arr.toString()
}
