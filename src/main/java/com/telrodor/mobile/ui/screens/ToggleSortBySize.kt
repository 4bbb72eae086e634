/*
 * Flips the shared sort-by-size flag on each call, so two calls restore its original value.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

internal class ToggleSortBySize(
    val sortBySize: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        sortBySize.value = !sortBySize.value
    }
}
