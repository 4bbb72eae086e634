/*
 * Deletes one entry's file when this no-argument callback runs, then updates the shared Compose
 * state to match. The entry is fixed at construction. The pending entry is cleared before any work
 * starts. The coroutine then calls forceDelete off the main thread. If it succeeds, the entry is
 * dropped from the selection map and both entry lists, and the callback reports success. If it
 * fails, only a failure message is shown.
 */
package com.telrodor.mobile.ui.screens

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DeleteConfirmAction(
    private val entry: DocEntry,
    private val scope: CoroutineScope,
    private val pendingDeleteEntry: MutableState<DocEntry?>,
    private val ctx: Context,
    private val selected: SnapshotStateMap<String, PickedFile>,
    private val entriesDelegate: MutableState<List<DocEntry>>,
    private val filteredEntriesDelegate: MutableState<List<DocEntry>>,
    private val lastFeedbackDelegate: MutableState<String?>,
    private val snackbarHostState: SnackbarHostState,
) : Function0<Unit> {
    override fun invoke() {
        // Clearing the pending entry closes the dialog at once; the coroutine keeps its own entry.
        pendingDeleteEntry.value = null
        // Delete on the IO dispatcher, then update the UI state on the main thread
        scope.launch(Dispatchers.IO) {
            // Only the boolean from forceDelete decides which branch runs below; the absolute path
            // is its input.
            val ok = forceDelete(ctx, entry.file.absolutePath)
            withContext(Dispatchers.Main) {
                if (ok) {
                    // The selection map is keyed by the URI string, the same form the picker rows
                    // use, so this key matches.
                    selected.remove(entry.uri.toString())
                    // Entries are matched by URI, not by object identity, so every item sharing
                    // the URI is removed. The full list and the filtered view are separate states,
                    // so both must be filtered.
                    entriesDelegate.value = entriesDelegate.value.filter { it.uri != entry.uri }
                    filteredEntriesDelegate.value = filteredEntriesDelegate.value.filter { it.uri != entry.uri }
                    showFeedback(scope, lastFeedbackDelegate, snackbarHostState, "已删除 ${entry.name}")
                } else {
                    // On failure the lists and the selection are left as they were, so the entry
                    // stays visible.
                    showFeedback(scope, lastFeedbackDelegate, snackbarHostState, deleteFailMsg(entry.file))
                }
            }
        }
    }
}
