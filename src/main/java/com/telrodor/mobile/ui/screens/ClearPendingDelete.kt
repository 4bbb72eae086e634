/*
 * Sets the pending-delete entry back to null whenever this no-argument callback is invoked.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

internal class ClearPendingDelete(
    private val pendingDeleteEntry: MutableState<DocEntry?>,
) : Function0<Unit> {
    override fun invoke() {
        pendingDeleteEntry.value = null
    }
}
