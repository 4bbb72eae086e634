/*
 * Value-change handler that copies each string it receives straight into searchText, with no
 * trimming or filtering.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
internal class SearchTextChangeAction(private val searchText: MutableState<String>) : kotlin.jvm.functions.Function1<String, Unit> {
    override fun invoke(it: String) { searchText.value = it }
}
