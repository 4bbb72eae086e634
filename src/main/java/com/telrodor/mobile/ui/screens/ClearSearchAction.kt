/*
 * Click handler that empties the shared search text by setting it to an empty string.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
internal class ClearSearchAction(private val searchText: MutableState<String>) : () -> Unit {
    override fun invoke() { searchText.value = "" }
}
