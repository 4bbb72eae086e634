/*
 * Dismiss handler that sets the copy menu's visibility flag to false; repeated calls change
 * nothing.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

internal class ChatBubbleHideCopyMenu(private val showCopyMenu: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showCopyMenu.value = false
    }
}
