/*
 * Draws one backup record row inside a lazy list. The untyped entry at index is cast to
 * BackupRecord, and the row's callbacks are wired to the shared checked keys, select mode and menu
 * record state.
 */
package com.telrodor.mobile.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.telrodor.mobile.data.BackupRecord

@Composable
fun LazyItemScope.BackupRecordItemContent(items: List<*>, index: Int, checkedKeys: SnapshotStateList<String>, selectMode: MutableState<Boolean>, menuRecord: MutableState<BackupRecord?>, ctx: Context) {
    // Throws ClassCastException when the entry at index is not a BackupRecord, so callers must
    // pass only record indices.
    val record = items[index] as BackupRecord
    BackupRecordItem(
        record = record,
        deleted = record.deleted,
        selectMode = selectMode.value,
        isChecked = checkedKeys.contains("${record.time}_${record.name}"),
        onToggle = remember(record) { ToggleRecordSelection(record, checkedKeys) },
        onMore = remember { MenuRecordSetter(menuRecord) },
        onClick = OpenRecordAction(record, ctx),
    )
}
