package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
internal class IncreaseShownAction(
    private val mainShown: MutableState<*>,
) : Function0<Unit> {
    // Shows 40 more items of the main list
    override fun invoke() {
        // For example, 80 becomes 120. Nothing here caps the result at the main list size.
        setMainShown(
            mainShown,
            getMainShown(mainShown) + 40
        )
    }
}
