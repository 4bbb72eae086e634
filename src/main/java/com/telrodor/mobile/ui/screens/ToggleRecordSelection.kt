/*
 * Adds or removes one record's "time_name" key in checkedKeys, so two calls in a row restore the
 * earlier selection. The key must match the format BackupRecordItemContent checks.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.telrodor.mobile.data.BackupRecord

internal class ToggleRecordSelection(private val record: BackupRecord, private val checkedKeys: SnapshotStateList<String>) : () -> Unit {
    override fun invoke() { val key = "${record.time}_${record.name}"; if (checkedKeys.contains(key)) checkedKeys.remove(key) else checkedKeys.add(key) }
}
