package com.telrodor.mobile.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.json.JSONArray

/** 待办更新队列。解析失败/缺失回退空。 */
val Flow<Preferences>.todoUpdatesFlow: Flow<List<PendingTodoUpdate>> get() = map {
    val s = it[Store.KEY_TODO_UPDATES] ?: "[]"
    // One bad element drops the entire queue.
    try {
        val arr = JSONArray(s)
        (0 until arr.length()).map { i ->
            val o = arr.getJSONObject(i)
            PendingTodoUpdate(
                o.optLong("pcId", 0L),
                o.optLong("baseUpdatedAt", 0L),
                o.optLong("editedAt", 0L),
                o.optString("title", ""),
                o.optString("status", "pending"),
                o.optInt("priority", 0),
                o.optString("dueDate", ""),
                o.optString("note", ""),
                o.optString("category", ""),
                o.optString("progress", ""),
                o.optBoolean("deleteTodoIntent", false),
                o.optString("deleteProgresses", "[]"),
                o.optString("editProgresses", "[]")
            )
        }
    } catch (e: Exception) { emptyList() }
}
