/*
 * Copies the given text to the clipboard as an AnnotatedString. It then sets the shared toast
 * state to a fixed notice string so a confirmation can be shown.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

internal class CopyToClipboardAction(private val clipboard: ClipboardManager, private val copyToastDelegate: MutableState<String?>) : (String) -> Unit {
    override fun invoke(text: String) {
        clipboard.setText(AnnotatedString(text))
        copyToastDelegate.value = "\u5df2\u590d\u5236\u5230\u526a\u8d34\u677f"
    }
}
