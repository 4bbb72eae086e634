package com.telrodor.mobile.data

import androidx.datastore.preferences.core.Preferences
import com.telrodor.mobile.network.Todo
import com.telrodor.mobile.network.TodoProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.json.JSONArray

/** 待办缓存。解析失败/缺失回退空。 */
val Flow<Preferences>.todoCacheFlow: Flow<List<Todo>> get() = map {
    // An absent key parses as an empty array, giving an empty list.
    val s = it[Store.KEY_TODO_CACHE] ?: "[]"
    // Any parse failure, such as a non-object element, discards the whole list rather than one
    // entry.
    try {
        val arr = JSONArray(s)
        (0 until arr.length()).map { i ->
            val o = arr.getJSONObject(i)
            val proArr = o.optJSONArray("progresses")
            // Absent progresses yield an empty list, and non-object entries are skipped.
            val progresses = proArr?.let { pa ->
                (0 until pa.length()).mapNotNull { j: Int -> pa.optJSONObject(j) }.map { p ->
                    TodoProgress(p.optLong("ts", 0L), p.optString("text", ""))
                }
            } ?: emptyList()
            Todo(
                o.optLong("id", 0L),
                o.optString("title", ""),
                o.optString("status", "pending"),
                o.optInt("priority", 0),
                o.optString("due_date", ""),
                o.optString("note", ""),
                o.optLong("created_at", 0L),
                o.optLong("updated_at", 0L),
                o.optLong("completed_at", 0L),
                o.optString("category", ""),
                progresses
            )
        }
    } catch (e: Exception) { emptyList() }
}
