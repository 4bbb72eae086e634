package com.telrodor.mobile.data

import androidx.datastore.preferences.core.MutablePreferences

import v3.a_2
import v3.c_2

// 替换指定会话的消息缓存
internal fun saveChatMessages(prefs: MutablePreferences, list: List<ChatMsg>, convId: String) {
    val arr = a_2()
    // Keeps the newest end: with 250 messages, indices 50 to 249 are saved and the oldest 50 are
    // dropped.
    for (m in list.takeLast(200)) {
        val obj = c_2()
        obj.m(m.id, "id")
        obj.m(m.role, "role")
        obj.m(m.content, "content")
        obj.m(m.ts, "ts")
        obj.m(m.model, "model")
        obj.m(m.reasoning, "reasoning")
        obj.n("error", m.error)
        arr.f(obj)
    }
    // The key is built from convId.
    prefs[Store.chatMsgsKey(convId)] = arr.toString()
}
