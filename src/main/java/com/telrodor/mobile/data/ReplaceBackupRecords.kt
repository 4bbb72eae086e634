/*
 * Serializes backup records into a JSON array and overwrites the backup-history preference, so the
 * previous list is replaced rather than merged.
 */
package com.telrodor.mobile.data

import androidx.datastore.preferences.core.MutablePreferences

import org.json.JSONArray
import org.json.JSONObject

// 替换备份记录缓存
internal fun replaceBackupRecords(prefs: MutablePreferences, records: List<BackupRecord>) {
    val arr =
        JSONArray()
    // Only the first 200 records are kept: 250 records in gives 200 stored, and records 201–250
    // are dropped.
    for (r in records.take(200)) {
        val obj =
            JSONObject()
        obj.put("name", r.name)
        obj.put("type", r.type)
        obj.put("size", r.size)
        obj.put("time", r.time)
        obj.put("uploaded", r.uploaded)
        obj.put("srcUri", r.srcUri)
        obj.put("srcPath", r.srcPath)
        arr.put(obj)
    }
    prefs[Store.KEY_BACKUP_HISTORY] = arr.toString()
}
