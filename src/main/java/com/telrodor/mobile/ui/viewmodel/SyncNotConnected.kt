/*
 * Reducer that ends a sync with a fixed not-connected message.
 */
package com.telrodor.mobile.ui.viewmodel

internal object SyncNotConnected : (BackupUiState) -> BackupUiState {
    override fun invoke(it: BackupUiState) =
        it.copy(syncing = false, syncMsg = "尚未连接PC，请先连接后再同步")
}
