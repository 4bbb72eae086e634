/*
 * Checkbox handler for a single entry. A value of true stores a PickedFile built from the entry
 * under its URI string, and false removes that key.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class ToggleEntrySelection(
    val selected: SnapshotStateMap<String, PickedFile>,
    val entry: DocEntry
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value){
            selected[entry.uri.toString()] = PickedFile(
                uri = entry.uri,
                name = entry.name,
                size = entry.size,
                path = entry.file.path
            )
        } else {
            // Removing a key that is not present leaves the map unchanged.
            selected.remove(entry.uri.toString())
        }
    }
}
