/*
 * Reducer that blanks deleteMsg and leaves the rest of the state as it is.
 */
package com.telrodor.mobile.ui.viewmodel

internal object ClearDeleteMsg : (BackupUiState) -> BackupUiState {
    override fun invoke(it: BackupUiState) = it.copy(deleteMsg = "")
}
