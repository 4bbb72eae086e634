package com.telrodor.mobile.data

import androidx.datastore.preferences.core.MutablePreferences
import org.json.JSONArray
import org.json.JSONObject

/** 把一个本地待办写进待办队列（按 localId 覆盖）。 */
internal fun updateLocalTodoQueue(prefs: MutablePreferences, todo: LocalTodo) {
    val json = prefs[Store.KEY_TODO_QUEUE] ?: "[]"
    // Unparsable stored JSON counts as empty, so the queue is written back as an empty array.
    val arr  = try { JSONArray(json) } catch (_: Exception) { JSONArray() }
    val out  = JSONArray()
    for (i in 0 until arr.length()) {
        val o = arr.getJSONObject(i)
        if (o.optString("localId", "") == todo.localId) {
            out.put(JSONObject().apply {
                put("localId",   todo.localId)
                put("title",     todo.title)
                put("status",    todo.status)
                put("priority",  todo.priority)
                put("dueDate",   todo.dueDate)
                put("note",      todo.note)
                put("category",  todo.category)
                put("createdAt", todo.createdAt)
            })
        } else {
            out.put(o)
        }
    }
    prefs[Store.KEY_TODO_QUEUE] = out.toString()
}
