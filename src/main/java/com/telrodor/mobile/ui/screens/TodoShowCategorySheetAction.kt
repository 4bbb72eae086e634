/*
 * Click callback that sets showCatSheet to true; taps while it is already true change nothing.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

internal class TodoShowCategorySheetAction(
    private val showCatSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showCatSheet.value = true
    }
}
