/*
 * Marks an entry as awaiting deletion by storing it in shared state. It does not delete anything
 * itself.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

internal class RequestDeleteEntry(
    val entry: DocEntry,
    val pendingDeleteEntry: MutableState<DocEntry?>
) : () -> Unit {
    override fun invoke() {
        pendingDeleteEntry.value = entry
    }
}
