/*
 * Toggles the selection of one directory's files as a group. It writes or removes PickedFile
 * records, keyed by URI string, in the shared map and leaves every other selection untouched.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class ToggleDirectorySelection(
    val dirFiles: List<DocEntry>,
    val selected: SnapshotStateMap<String, PickedFile>
) : () -> Unit {
    // Deselects the directory's files when all are selected, otherwise selects them all.
    override fun invoke() {
        // This checks each file's key rather than counting. If 3 of 4 files are selected, all 4
        // get selected. An empty directory changes nothing.
        if (dirFiles.isNotEmpty() && dirFiles.all { it.uri.toString() in selected.keys }) {
            dirFiles.forEach { selected.remove(it.uri.toString()) }
        } else {
            dirFiles.forEach {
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
