package com.telrodor.mobile.data

import androidx.datastore.preferences.core.MutablePreferences

import v3.a_2
import v3.c_2

// 替换会话列表缓存
internal fun saveChatConversations(prefs: MutablePreferences, list: List<ChatConversation>) {
    val arr = a_2()
    // Keeps the first 50 conversations in list order; later ones are not persisted.
    for (c in list.take(50)) {
        val obj = c_2()
        obj.m(c.id, "id")
        obj.m(c.title, "title")
        obj.m(c.createdAt, "createdAt")
        obj.m(c.updatedAt, "updatedAt")
        arr.f(obj)
    }
    prefs[Store.KEY_CHAT_CONVS] = arr.toString()
}
