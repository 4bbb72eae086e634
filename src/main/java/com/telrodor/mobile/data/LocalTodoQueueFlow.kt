package com.telrodor.mobile.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.json.JSONArray

// Parses the stored JSON todo queue; malformed data yields an empty list.
internal fun Flow<Preferences>.localTodoQueue(): Flow<List<LocalTodo>> = map { p ->
    val s = p[Store.KEY_TODO_QUEUE] ?: "[]"
    // A parse failure anywhere, such as an element that is not an object, drops the whole list,
    // not just that entry.
    try {
        val arr = JSONArray(s)
        (0 until arr.length()).map { i ->
            val o = arr.getJSONObject(i)
            // Missing fields fall back to defaults, so status becomes "pending" and createdAt
            // becomes 0.
            LocalTodo(
                localId = o.optString("localId", ""),
                title = o.optString("title", ""),
                status = o.optString("status", "pending"),
                priority = o.optInt("priority", 0),
                dueDate = o.optString("dueDate", ""),
                note = o.optString("note", ""),
                category = o.optString("category", ""),
                createdAt = o.optLong("createdAt", 0),
            )
        }
    } catch (_: Exception) { emptyList() }
}
