/*
 * Click handler that asks the view model to clear its current error.
 */
package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.ui.viewmodel.BackupViewModel

@Suppress("FunctionName")
internal class ClearErrorAction(private val vm: BackupViewModel) : () -> Unit {
    override fun invoke() = vm.clearError()
}
