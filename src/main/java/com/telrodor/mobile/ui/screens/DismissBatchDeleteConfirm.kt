/*
 * Sets the batch-delete confirmation flag to false whenever this no-argument callback is invoked.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

internal class DismissBatchDeleteConfirm(
    private val showBatchDeleteConfirm: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        showBatchDeleteConfirm.value = false
    }
}
