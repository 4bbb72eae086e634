/*
 * Confirms deletion of one progress entry by passing its ts and text to onDeleteProgress, then
 * clearing deletingProgress.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import com.telrodor.mobile.network.TodoProgress
import kotlin.jvm.internal.Lambda

internal class TodoEditSheetDeleteProgressAction(
    private val onDeleteProgress: (Long, String) -> Unit,
    private val progress: TodoProgress,
    private val deletingProgress: MutableState<TodoProgress?>
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        onDeleteProgress.invoke(
            progress.ts,
            progress.text
        )
        // Runs after the callback, so if onDeleteProgress throws, the entry stays selected.
        deletingProgress.value = null
    }
}
