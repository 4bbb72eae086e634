package com.telrodor.mobile.data

import androidx.datastore.preferences.core.MutablePreferences

import v3.a_2
import v3.c_2

// 替换备份记录缓存
internal fun replaceBackupRecords(prefs: MutablePreferences, records: List<BackupRecord>) {
    val arr =
        a_2()
    // Only the first 200 records are kept; the rest are dropped, and the stored history is
    // replaced, not merged.
    for (r in records.take(200)) {
        val obj =
            c_2()
        obj.m(r.name, "name")
        obj.m(r.type, "type")
        obj.m(r.size, "size")
        obj.m(r.time, "time")
        obj.m(r.uploaded, "uploaded")
        obj.m(r.srcUri, "srcUri")
        obj.m(r.srcPath, "srcPath")
        arr.f(obj)
    }
    prefs[Store.KEY_BACKUP_HISTORY] = arr.toString()
}
