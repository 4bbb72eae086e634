/*
 * Turns each preferences snapshot into a list of backup records by parsing the JSON array under
 * the backup history key, then forwards that list to the wrapped collector.
 */
package com.telrodor.mobile.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONArray

internal class BackupHistoryFlowCollector(
    private val collector: FlowCollector<List<BackupRecord>>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Any parse failure, including a non-object element, emits an empty list for that snapshot
        // instead of ending the flow.
        collector.emit((try {
            val arr = JSONArray(value[Store.KEY_BACKUP_HISTORY] ?: "[]")
            (0 until arr.length()).map { i ->
                val o = arr.getJSONObject(i)
                // Absent fields fall back to defaults: type "file", numbers 0, deleted false, and
                // other strings empty.
                BackupRecord(o.optString("name", ""), o.optString("type", "file"),
                    o.optLong("size", 0), o.optLong("time", 0), o.optString("uploaded", ""),
                    o.optString("srcUri", ""), o.optString("srcPath", ""), o.optLong("srcMtime", 0),
                    o.optBoolean("deleted"))
            }
        } catch (e: Exception) { emptyList() }))
    }
}
