/*
 * Sort option handler: applies mode idx on the view model, then passes false to setShowSortSheet
 * to close the sheet.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import com.telrodor.mobile.ui.viewmodel.BrowseViewModel

internal class SortModeSelectAction(private val vm: BrowseViewModel, private val idx: Int, private val showSortSheet: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        vm.setSortMode(idx)
        setShowSortSheet(showSortSheet, false)
    }
}
