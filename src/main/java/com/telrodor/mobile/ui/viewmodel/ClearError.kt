/*
 * Reducer that blanks the error text and keeps everything else.
 */
package com.telrodor.mobile.ui.viewmodel

internal object ClearError : (BackupUiState) -> BackupUiState {
    override fun invoke(it: BackupUiState) = it.copy(error = "")
}
