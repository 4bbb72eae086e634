/*
 * Draws a close icon button that empties the search: each tap runs a SearchClearAction built from
 * the same view model and shared search text, which resets both the field and the results.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.telrodor.mobile.ui.viewmodel.BrowseViewModel

internal class ClearSearchContent(private val vm: BrowseViewModel, private val searchText: MutableState<String>) {
    @Composable
    operator fun invoke() {
        IconButton(onClick = SearchClearAction(vm, searchText)) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }
    }
}
