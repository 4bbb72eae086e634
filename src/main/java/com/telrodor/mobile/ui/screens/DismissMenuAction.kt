/*
 * Closes the open menu by clearing its record state, as a no-argument callback.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

internal class DismissMenuAction<T : Any>(
    private val menuRecord: MutableState<T?>
) : Function0<Unit> {
    override fun invoke() {
        menuRecord.value = null
    }
}
