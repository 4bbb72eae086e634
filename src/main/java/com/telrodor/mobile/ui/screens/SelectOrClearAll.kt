/*
 * Handler for the select-all control over the sorted entries. It writes PickedFile records, keyed
 * by URI string, into the shared selection map.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class SelectOrClearAll(
    val sortedEntries: List<DocEntry>,
    val selected: SnapshotStateMap<String, PickedFile>
) : () -> Unit {
    // Clears the selection once it covers every entry, otherwise selects all entries.
    override fun invoke() {
        // The check compares counts only. With 10 entries and 10 selected keys it clears the map.
        // With 9 it writes all 10, overwriting the existing records. An empty list falls through
        // to the else branch and adds nothing.
        if (sortedEntries.isNotEmpty() && selected.size >= sortedEntries.size) {
            selected.clear()
        } else {
            sortedEntries.forEach {
                selected[it.uri.toString()] = PickedFile(
                    uri = it.uri,
                    name = it.name,
                    size = it.size,
                    path = it.file.path
                )
            }
        }
    }
}
