/*
 * Builds a handler that opens the batch-delete confirmation by setting its flag.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

internal fun showBatchDeleteConfirmAction(showBatchDeleteConfirm: MutableState<Boolean>): () -> Unit = {
    showBatchDeleteConfirm.value = true
}
