/*
 * Click callback that sets showFilterSheet to true; repeated taps leave the value true.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

internal class TodoShowFilterSheetAction(
    private val showFilterSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showFilterSheet.value = true
    }
}
