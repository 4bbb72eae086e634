/*
 * Fills the chat list with one item per message in the UI state. Every item shares one
 * ChatMessageItem, which looks messages up by index. No keys are supplied, so items are identified
 * by their position.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import com.telrodor.mobile.ui.viewmodel.ChatUiState

internal class LazyColumnContent(
    private val state: ChatUiState,
    private val clipboard: ClipboardManager,
    private val copyToastDelegate: MutableState<String?>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val messages = state.messages
        // The count and the ChatMessageItem are built from the same messages list, so every index
        // passed in stays within its range.
        lazyListScope.items(
            count = messages.size,
            key = null,
            contentType = ItemContentTypeLookup(DefaultItemKey, messages),
            itemContent = runtime.composableLambda(
                -632812321,
                ChatMessageItem(messages, state, clipboard, copyToastDelegate),
                true
            )
        )
    }
}
