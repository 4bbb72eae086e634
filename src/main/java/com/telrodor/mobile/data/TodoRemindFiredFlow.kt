/*
 * Maps each preferences snapshot to the locally fired reminder keys, stored as a JSON array
 * string, with an empty list when missing or malformed.
 */
package com.telrodor.mobile.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.json.JSONArray
import org.json.JSONObject

/** 本地已触发提醒 key 清单。 */
val Flow<Preferences>.todoRemindFiredFlow: Flow<List<String>> get() = map {
    val s = it[Store.KEY_TODO_REMIND_FIRED] ?: "[]"
    try {
        // Each element is stringified, so 42 becomes "42" and JSON null becomes an empty string.
        val arr = JSONArray(s)
        (0 until arr.length()).map { i -> arr.opt(i).let { v -> if (JSONObject.NULL.equals(v)) "" else v.toString() } }
    } catch (e: Exception) { emptyList() }
}
