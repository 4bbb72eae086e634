/*
 * Opens the sort sheet by passing true to setShowSortSheet; SortModeSelectAction later sets it
 * back to false.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

internal class ShowSortSheetAction(private val showSortSheet: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setShowSortSheet(showSortSheet, true)
    }
}
