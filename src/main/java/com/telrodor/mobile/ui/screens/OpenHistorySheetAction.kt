/*
 * Click handler that sets the shared showTransHistory flag to true; it never sets it back to
 * false.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
internal class OpenHistorySheetAction(private val showTransHistory: MutableState<Boolean>) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() { showTransHistory.value = true }
}
