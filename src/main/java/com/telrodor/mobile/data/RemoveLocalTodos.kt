package com.telrodor.mobile.data

import androidx.datastore.preferences.core.MutablePreferences
import org.json.JSONArray

internal fun MutablePreferences.removeLocalTodos(localIds: Set<String>) {
    // Corrupt queue data is replaced by an empty array on write.
    val arr = try { JSONArray(this[Store.KEY_TODO_QUEUE] ?: "[]") } catch (_: Exception) { JSONArray() }
    val out = JSONArray()
    for (i in 0 until arr.length()) {
        val o = arr.getJSONObject(i)
        if (o.optString("localId", "") !in localIds) out.put(o)
    }
    this[Store.KEY_TODO_QUEUE] = out.toString()
}
