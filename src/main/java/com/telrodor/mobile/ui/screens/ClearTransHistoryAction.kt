/*
 * Wraps the view model's transfer-history clear call as a no-argument callback for UI handlers.
 */
package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.ui.viewmodel.BackupViewModel

/** Clears the transfer history. */
internal class ClearTransHistoryAction(
        private val vm: BackupViewModel,
) : () -> Unit {
    override fun invoke() {
        vm.clearTransHistory()
    }
}
