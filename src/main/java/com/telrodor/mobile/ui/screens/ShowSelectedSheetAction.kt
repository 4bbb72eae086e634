/*
 * Builds a handler that opens the selected-files sheet by setting its flag.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

internal fun showSelectedSheetAction(showSelectedSheet: MutableState<Boolean>): () -> Unit = {
    showSelectedSheet.value = true
}
