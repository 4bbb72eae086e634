/*
 * Clear handler: passes "" to setSearchText and to the view model search, mirroring
 * SearchChangeHandler with empty text.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import com.telrodor.mobile.ui.viewmodel.BrowseViewModel

internal class SearchClearAction(private val vm: BrowseViewModel, private val searchText: MutableState<String>) : () -> Unit {
    override fun invoke() {
        setSearchText(searchText, "")
        vm.search("")
    }
}
