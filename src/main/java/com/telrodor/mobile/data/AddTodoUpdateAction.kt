package com.telrodor.mobile.data

import androidx.datastore.preferences.core.MutablePreferences
import org.json.JSONArray
import org.json.JSONObject

/** 合并待办更新队列；删除意图直接替换同一待办的原有项。 */
internal class AddTodoUpdateAction(private val update: PendingTodoUpdate) : PreferencesEdit {
    override fun invoke(prefs: MutablePreferences) {
        val oldQueue = try {
            JSONArray(prefs[Store.KEY_TODO_UPDATES] ?: "[]")
        } catch (e: Exception) {
            JSONArray()
        }
        val merged = JSONArray()
        var replaced = false
        for (i in 0 until oldQueue.length()) {
            val old = oldQueue.getJSONObject(i)
            // A missing pcId reads as 0, so it only matches an update whose pcId is 0.
            if (old.optLong("pcId", 0) != update.pcId) {
                merged.put(old)
                continue
            }
            // A delete intent drops the old entry's fields and progress history and puts in the
            // encoded update as is.
            if (update.deleteTodoIntent) {
                merged.put(Store.encodeTodoUpdate(update))
                replaced = true
                continue
            }
            // For example, old progress "a" and new "b" give "a\nb"; blank parts are dropped, so
            // old "" and new "b" give just "b".
            val progressParts = listOf(old.optString("progress", ""), update.progress)
                .filter { it.isNotBlank() }
            // Every field except progress and the two progress-op arrays takes the new update's
            // value; the old entry's baseUpdatedAt is not kept.
            merged.put(JSONObject().apply {
                put("pcId", update.pcId)
                put("baseUpdatedAt", update.baseUpdatedAt)
                put("editedAt", update.editedAt)
                put("title", update.title)
                put("status", update.status)
                put("priority", update.priority)
                put("dueDate", update.dueDate)
                put("note", update.note)
                put("category", update.category)
                put("progress", progressParts.joinToString("\n"))
                // Deleted and edited progress operations are combined by
                // Store.mergeProgressOpArray from the old entry's JSON string, which defaults to
                // an empty array, and the update's lists.
                put("deleteProgresses", Store.mergeProgressOpArray(old.optString("deleteProgresses", "[]"), update.deleteProgresses))
                put("editProgresses", Store.mergeProgressOpArray(old.optString("editProgresses", "[]"), update.editProgresses))
            })
            replaced = true
        }
        // This is reached only when no entry shared the pcId.
        if (!replaced) merged.put(Store.encodeTodoUpdate(update))
        prefs[Store.KEY_TODO_UPDATES] = merged.toString()
    }
}
