/*
 * Renders one row of a lazily built file list. Given a position, it looks up the entry and draws a
 * FileRow whose checkbox, tap and delete callbacks are small action objects that share the
 * caller's selection map and pending-delete state. The checked state comes from whether the
 * selection map holds the entry's URI string.
 */
package com.telrodor.mobile.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap

class EntryItemContent(
    val items: List<DocEntry>,
    val selection: SnapshotStateMap<String, PickedFile>,
    val context: Context,
    val pendingDelete: MutableState<DocEntry?>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // The index comes from the lazy list and must be below items.size, or this lookup throws.
        val entry = items[index]
        composer.startReplaceableGroup(43754554)
        FileRow(
            name = entry.name,
            isDir = false,
            size = entry.size,
            sizeText = entry.sizeText,
            timestamp = entry.modified,
            checked = selection.containsKey(entry.uri.toString()),
            canCheck = true,
            file = entry.file,
            onCheckedChange = ToggleEntrySelection(
                selected = selection,
                entry = entry
            ),
            onClick = PreviewEntryAction(
                ctx = context,
                entry = entry
            ),
            onDelete = RequestDeleteEntry(entry, pendingDelete),
            composer = composer,
            changed = 18350128,
            changed1 = 0,
            default = 0
        )
        // Closes the group opened before FileRow, so the start and end calls must stay paired on
        // every path.
        composer.endReplaceableGroup()
    }
}
