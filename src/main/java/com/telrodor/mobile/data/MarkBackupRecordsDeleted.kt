/*
 * Flags backup history entries as deleted, matching each by its time and name, while keeping every
 * entry in the stored JSON array.
 */
package com.telrodor.mobile.data

import androidx.datastore.preferences.core.MutablePreferences
import org.json.JSONArray

// Records are identified by "<time>_<name>".
internal fun MutablePreferences.markBackupRecordsDeleted(keys: Set<String>) {
    val arr = try { JSONArray(this[Store.KEY_BACKUP_HISTORY] ?: "[]") } catch (_: Exception) { JSONArray() }
    val out = JSONArray()
    for (i in 0 until arr.length()) {
        val o = arr.getJSONObject(i)
        // For example, time 42 and name "db" give "42_db", and a missing time gives "0_db".
        val k = "${o.optLong("time", 0)}_${o.optString("name", "")}"
        if (k in keys) o.put("deleted", true)
        out.put(o)
    }
    this[Store.KEY_BACKUP_HISTORY] = out.toString()
}
