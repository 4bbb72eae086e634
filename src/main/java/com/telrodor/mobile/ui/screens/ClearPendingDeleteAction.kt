/*
 * Resets the shared pending-delete state to null, as a reusable no-argument callback.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

internal class ClearPendingDeleteAction<T : Any>(
    private val pendingDelete: MutableState<T?>
) : Function0<Unit> {
    override fun invoke() {
        pendingDelete.value = null
    }
}
