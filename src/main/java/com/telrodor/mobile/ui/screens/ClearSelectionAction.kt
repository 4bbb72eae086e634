/*
 * Resets the backup list's multi-select state as one no-argument callback, acting on the view
 * model and two Compose states given at construction.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.telrodor.mobile.ui.viewmodel.BackupViewModel

/**
 * 清除删除提示，退出多选模式并清空已选项
 */
internal class ClearSelectionAction(
    private val vm: BackupViewModel,
    private val checkedKeys: SnapshotStateList<String>,
    private val selectMode: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        vm.clearDeleteMsg()
        selectMode.value = false
        checkedKeys.clear()
    }
}
