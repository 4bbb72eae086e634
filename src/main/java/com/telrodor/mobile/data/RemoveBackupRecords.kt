/*
 * Drops backup history entries whose "<time>_<name>" key is in the given set, and rewrites the
 * stored JSON array with the rest.
 */
package com.telrodor.mobile.data

import androidx.datastore.preferences.core.MutablePreferences
import org.json.JSONArray

// Records are identified by "<time>_<name>".
internal fun MutablePreferences.removeBackupRecords(keys: Set<String>) {
    // Unparseable history is treated as empty, so the write below stores an empty array.
    val arr = try { JSONArray(this[Store.KEY_BACKUP_HISTORY] ?: "[]") } catch (_: Exception) { JSONArray() }
    val out = JSONArray()
    for (i in 0 until arr.length()) {
        val o = arr.getJSONObject(i)
        val k = "${o.optLong("time", 0)}_${o.optString("name", "")}"
        if (k !in keys) out.put(o)
    }
    this[Store.KEY_BACKUP_HISTORY] = out.toString()
}
