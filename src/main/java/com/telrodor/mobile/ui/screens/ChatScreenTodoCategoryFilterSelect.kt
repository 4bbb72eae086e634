package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Stores the key as the current filter. Selecting the same key again changes nothing.
 */
internal class ChatScreenTodoCategoryFilterSelect(
    private val key: String,
    private val todoCatFilter: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        todoCatFilter.value = key
    }
}
