/*
 * Reducer that copies the state with the given PC address and token; nothing else changes.
 */
package com.telrodor.mobile.ui.viewmodel

internal class AddressTokenUpdate(
    private val addr: String,
    private val token: String,
) : (BackupUiState) -> BackupUiState {
    override fun invoke(it: BackupUiState) = it.copy(pcAddr = addr, token = token)
}
