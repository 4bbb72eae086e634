/*
 * Shows the model sheet by setting its shared flag to true.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

internal class ShowModelSheetAction(private val modelSheetDelegate: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        modelSheetDelegate.value = true
    }
}
