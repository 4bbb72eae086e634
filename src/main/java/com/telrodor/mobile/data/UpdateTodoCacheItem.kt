package com.telrodor.mobile.data

import androidx.datastore.preferences.core.MutablePreferences
import com.telrodor.mobile.network.Todo
import org.json.JSONArray
import org.json.JSONObject

/** 把单条 [Todo] 合入待办缓存（按 id 覆盖，否则追加）。 */
internal fun updateTodoCacheItem(prefs: MutablePreferences, todo: Todo) {
    val json = prefs[Store.KEY_TODO_CACHE] ?: "[]"
    val arr  = try { JSONArray(json) } catch (_: Exception) { JSONArray() }

    val out = JSONArray()
    var found = false
    for (i in 0 until arr.length()) {
        val o = arr.getJSONObject(i)
        if (o.optLong("id", 0L) == todo.id) {
            found = true
            out.put(JSONObject().apply {
                put("id",           todo.id)
                put("title",        todo.title)
                put("status",       todo.status)
                put("priority",     todo.priority)
                put("due_date",     todo.dueDate)
                put("note",         todo.note)
                put("created_at",   todo.createdAt)
                put("updated_at",   todo.updatedAt)
                put("completed_at", todo.completedAt)
                put("category",     todo.category)
                // Progress entries become an array of {ts, text} objects in list order.
                val progArr = JSONArray()
                todo.progresses.forEach { p ->
                    progArr.put(JSONObject().apply { put("ts", p.ts); put("text", p.text) })
                }
                put("progresses", progArr)
            })
        } else {
            out.put(o)
        }
    }

    if (!found) {
        out.put(JSONObject().apply {
            put("id",           todo.id)
            put("title",        todo.title)
            put("status",       todo.status)
            put("priority",     todo.priority)
            put("due_date",     todo.dueDate)
            put("note",         todo.note)
            put("created_at",   todo.createdAt)
            put("updated_at",   todo.updatedAt)
            put("completed_at", todo.completedAt)
            put("category",     todo.category)
            val progArr = JSONArray()
            todo.progresses.forEach { p ->
                progArr.put(JSONObject().apply { put("ts", p.ts); put("text", p.text) })
            }
            put("progresses", progArr)
        })
    }

    prefs[Store.KEY_TODO_CACHE] = out.toString()
}
