/*
 * No-argument callback that closes the transfer-history dialog by setting its visibility state to
 * false.
 */
package com.telrodor.mobile.ui.screens

/** Dismisses the transfer-history dialog. */
internal class HideTransHistoryAction(
        private val showTransHistory: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showTransHistory.value = false
    }
}
