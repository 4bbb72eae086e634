/*
 * Callable that clears a nullable delete-conversation state by setting it to null.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

internal class ResetDeleteConversationAction<T>(
    private val deleteConvDelegate: MutableState<T?>,
) : () -> Unit {
    override fun invoke() {
        deleteConvDelegate.value = null
    }
}
