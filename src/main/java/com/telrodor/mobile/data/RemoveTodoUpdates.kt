package com.telrodor.mobile.data

import androidx.datastore.preferences.core.MutablePreferences

import org.json.JSONArray

// 移除属于指定 PC 的待办更新记录
internal fun removeTodoUpdates(prefs: MutablePreferences, pcIds: Set<Long>) {
    // A missing or malformed stored value becomes an empty array.
    val arr = try { JSONArray(prefs[Store.KEY_TODO_UPDATES] ?: "[]") } catch (e: Exception) { JSONArray() }
    val out = JSONArray()
    for (i in 0 until arr.length()) {
        val o = arr.getJSONObject(i)
        // An entry without pcId counts as 0.
        if (o.optLong("pcId", 0L) !in pcIds) out.put(o)
    }
    prefs[Store.KEY_TODO_UPDATES] = out.toString()
}
