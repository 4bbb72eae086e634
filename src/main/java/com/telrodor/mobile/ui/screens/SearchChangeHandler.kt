/*
 * Text-change handler: stores the new text via setSearchText, then runs the view model search on
 * that same text.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import com.telrodor.mobile.ui.viewmodel.BrowseViewModel

internal class SearchChangeHandler(private val vm: BrowseViewModel, private val searchText: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        setSearchText(searchText, text)
        vm.search(text)
    }
}
