/*
 * Click handler that flips the shared expanded flag on every call, so two calls restore it.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

internal class ChatBubbleExpandToggle(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = !expanded.value
    }
}
