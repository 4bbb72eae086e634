/*
 * Reducer that ends a sync with a fixed listing-failure message.
 */
package com.telrodor.mobile.ui.viewmodel

internal object SyncListFailed : (BackupUiState) -> BackupUiState {
    override fun invoke(it: BackupUiState) =
        it.copy(syncing = false, syncMsg = "获取PC备份清单失败，请检查连接")
}
