/*
 * Click handler that always closes the copy menu first, then passes the text to onCopy only when
 * the text is not blank.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

internal class ChatBubbleCopyAction(
    private val copyText: String,
    private val onCopy: (String) -> Unit,
    private val showCopyMenu: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showCopyMenu.value = false
        if (copyText.isNotBlank()) onCopy(copyText)
    }
}
