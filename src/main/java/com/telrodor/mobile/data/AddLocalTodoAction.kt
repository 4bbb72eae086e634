package com.telrodor.mobile.data

import androidx.datastore.preferences.core.MutablePreferences
import org.json.JSONArray
import org.json.JSONObject

/** 新增本机待办，追加到待办队列。 */
internal class AddLocalTodoAction(private val todo: LocalTodo) : PreferencesEdit {
    override fun invoke(prefs: MutablePreferences) {
        val queue = try {
            // A missing key starts an empty array; a stored value that fails to parse is also
            // replaced by an empty array, so earlier queued items are lost on this write.
            JSONArray(prefs[Store.KEY_TODO_QUEUE] ?: "[]")
        } catch (e: Exception) {
            JSONArray()
        }
        queue.put(JSONObject().apply {
            put("localId", todo.localId)
            put("title", todo.title)
            put("status", todo.status)
            put("priority", todo.priority)
            put("dueDate", todo.dueDate)
            put("note", todo.note)
            put("category", todo.category)
            put("createdAt", todo.createdAt)
        })
        prefs[Store.KEY_TODO_QUEUE] = queue.toString()
    }
}
