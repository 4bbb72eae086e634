package com.telrodor.mobile.data

import androidx.datastore.preferences.core.MutablePreferences

import com.telrodor.mobile.network.Todo

import org.json.JSONArray
import org.json.JSONObject

// 替换待办缓存
internal fun saveTodoCache(prefs: MutablePreferences, todos: List<Todo>) {
    val arr =
        JSONArray()
    for (td in todos) {
        val obj =
            JSONObject()
        obj.put("id", td.id)
        obj.put("title", td.title)
        obj.put("status", td.status)
        obj.put("priority", td.priority)
        // The keys switch to snake_case here, so readers of this cache must look up due_date,
        // created_at, updated_at and completed_at.
        obj.put("due_date", td.dueDate)
        obj.put("note", td.note)
        obj.put("created_at", td.createdAt)
        obj.put("updated_at", td.updatedAt)
        obj.put("completed_at", td.completedAt)
        obj.put("category", td.category)
        val prog =
            JSONArray()
        for (p in td.progresses) {
            val po =
                JSONObject()
            po.put("ts", p.ts)
            po.put("text", p.text)
            prog.put(po)
        }
        obj.put("progresses", prog)
        arr.put(obj)
    }
    prefs[Store.KEY_TODO_CACHE] = arr.toString()
}
