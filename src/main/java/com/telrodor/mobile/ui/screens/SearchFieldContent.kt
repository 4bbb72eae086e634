/*
 * Shows the clear button for the search field; pressing it empties searchText through a
 * ClearSearchAction remembered without keys, so one handler instance is kept for as long as this
 * composable stays in composition.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Suppress("FunctionName")
@Composable
internal fun SearchFieldContent(searchText: MutableState<String>) {
    val onClick = remember { ClearSearchAction(searchText) }
    IconButton(
        onClick = onClick,
    ) {
        Icon(Icons.Filled.Clear, contentDescription = null)
    }
}
