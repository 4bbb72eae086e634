package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

// Moves the record whose menu is open into the pending-delete state and closes the menu.
internal class DeleteMenuItemAction<T : Any>(
    private val menuRecord: MutableState<T?>,
    private val pendingDelete: MutableState<T?>
) : Function0<Unit> {
    /**
     * Copy before clearing; the reverse order would store null as pending.
     */
    override fun invoke() {
        pendingDelete.value = menuRecord.value
        menuRecord.value = null
    }
}
