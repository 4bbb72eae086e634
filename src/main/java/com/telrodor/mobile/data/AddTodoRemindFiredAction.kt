/*
 * Rebuilds the fired-reminder list with the given keys first, then older stored entries not among
 * those keys, copying old entries only while the list holds fewer than 500.
 */
package com.telrodor.mobile.data

import androidx.datastore.preferences.core.MutablePreferences
import org.json.JSONArray
import org.json.JSONObject

/** 记录已触发提醒，新记录在前，旧记录补足到 500 条为止。 */
internal class AddTodoRemindFiredAction(private val keys: List<String>) : PreferencesEdit {
    override fun invoke(prefs: MutablePreferences) {
        val old = try {
            JSONArray(prefs[Store.KEY_TODO_REMIND_FIRED] ?: "[]")
        } catch (e: Exception) {
            JSONArray()
        }
        val merged = JSONArray()
        keys.forEach { merged.put(it) }
        for (i in 0 until old.length()) {
            // The cap only limits old entries; for example, 3 new keys and 600 old entries keep at
            // most 497 old ones.
            if (merged.length() >= 500) break
            // JSON nulls become empty strings, and other values keep their string form.
            val value = if (old.get(i) == JSONObject.NULL) "" else old.get(i).toString()
            if (value !in keys) merged.put(value)
        }
        prefs[Store.KEY_TODO_REMIND_FIRED] = merged.toString()
    }
}
