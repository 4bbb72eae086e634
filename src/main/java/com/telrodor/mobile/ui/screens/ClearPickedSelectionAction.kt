/*
 * Clears every picked file from the shared selection map when invoked as a callback.
 */
package com.telrodor.mobile.ui.screens

internal class ClearPickedSelectionAction(
    private val selected: MutableMap<String, PickedFile>
) : Function0<Unit> {
    public override fun invoke() {
        selected.clear()
    }
}
