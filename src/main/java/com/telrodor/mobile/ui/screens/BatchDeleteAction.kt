/*
 * Builds the confirm handler for batch deletion. It hides the dialog and snapshots then clears the
 * selection on the calling thread. It deletes each file on the IO dispatcher, then switches to
 * Main to prune both lists and post feedback.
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

/**
 * Deletes the selected files on a background dispatcher, then removes the
 * deleted entries from both lists and reports the result on the main thread.
 */
internal fun batchDeleteAction(
    selected: SnapshotStateMap<String, PickedFile>,
    scope: CoroutineScope,
    showBatchDeleteConfirm: MutableState<Boolean>,
    ctx: Context,
    entries: MutableState<List<DocEntry>>,
    filteredEntries: MutableState<List<DocEntry>>,
    lastFeedback: MutableState<String?>,
    snackbarHostState: SnackbarHostState,
    showFeedback: (CoroutineScope, MutableState<String?>, SnackbarHostState, String) -> Unit
): () -> Unit = {
    showBatchDeleteConfirm.value = false
    val toDelete = selected.values.toList()
    selected.clear()
    scope.launch(Dispatchers.IO) {
        var ok = 0
        var fail = 0
        val deletedUris = ArrayList<String>()
        for (file in toDelete) {
            // An empty path counts as a failure without calling forceDelete. A success records the
            // file's URI string, which is how list entries are matched below.
            if (file.path.isNotEmpty() && forceDelete(ctx, file.path)) {
                ok++
                deletedUris.add(file.uri.toString())
                continue
            }
            fail++
        }
        // List state and feedback change only on Main. Both lists are left untouched when nothing
        // was deleted.
        withContext(Dispatchers.Main) {
            if (deletedUris.isNotEmpty()) {
                entries.value = entries.value.filter { !deletedUris.contains(it.uri.toString()) }
                filteredEntries.value = filteredEntries.value.filter { !deletedUris.contains(it.uri.toString()) }
            }
            // An empty selection gives ok = 0 and fail = 0, so it reports 0 deleted. For example,
            // 3 ok and 1 fail picks the mixed message.
            val message = if (fail == 0) {
                "已删除 $ok 个文件"
            } else if (ok == 0) {
                "删除失败：文件在系统保护目录（如Android/media）"
            } else {
                "已删除 $ok 个，$fail 个失败（系统保护目录）"
            }
            showFeedback(scope, lastFeedback, snackbarHostState, message)
        }
    }
}
