/*
 * Maps each preference snapshot to the list of model configurations stored as a JSON array string;
 * an absent key reads as an empty array.
 */
package com.telrodor.mobile.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.json.JSONArray

// Parses the stored JSON model configs; malformed data yields an empty list.
internal fun Flow<Preferences>.modelConfigs(): Flow<List<ModelConfig>> = map { p ->
    val s = p[Store.KEY_MODEL_CONFIGS] ?: "[]"
    // One unreadable element makes the whole result empty.
    try {
        val arr = JSONArray(s)
        (0 until arr.length()).map { i ->
            val o = arr.getJSONObject(i)
            // Absent fields default to empty strings, with source defaulting to "local" and
            // selected to false.
            ModelConfig(
                id = o.optString("id", ""),
                name = o.optString("name", ""),
                apiUrl = o.optString("apiUrl", ""),
                apiKey = o.optString("apiKey", ""),
                model = o.optString("model", ""),
                source = o.optString("source", "local"),
                selected = o.optBoolean("selected"),
            )
        }
    } catch (_: Exception) { emptyList() }
}
