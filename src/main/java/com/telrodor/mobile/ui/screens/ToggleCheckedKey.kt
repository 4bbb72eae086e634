/*
 * Flips a record's membership in checkedKeys. The key is time, underscore, name, the same format
 * RecordKey builds. A key already present is removed and an absent one is added, so the list never
 * gains a duplicate of that key.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.telrodor.mobile.data.BackupRecord

internal class ToggleCheckedKey(
    private val record: BackupRecord,
    private val checkedKeys: SnapshotStateList<String>,
) : () -> Unit {

    override fun invoke() {
        val key = "" + record.time + "_" + record.name
        if (checkedKeys.contains(key)) {
            checkedKeys.remove(key)
        } else {
            checkedKeys.add(key)
        }
    }
}
