/*
 * Builds a record's lazy list key as "time_name"; two records with equal time and name get the
 * same key.
 */
package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.data.BackupRecord

internal object BackupRecordKey : (BackupRecord) -> Any {
    override fun invoke(record: BackupRecord): Any = "${record.time}_${record.name}"
}
