package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.telrodor.mobile.ui.viewmodel.BackupViewModel

/**
 * Hides the confirm dialog, snapshots [checkedKeys], delegates the actual
 * delete to the VM, then clears the selection.
 */
internal class ConfirmBatchDeleteAction(
        private val vm: BackupViewModel,
        private val checkedKeys: SnapshotStateList<String>,
        private val showDeleteConfirm: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The keys are copied with toSet before the selection is cleared. Passing checkedKeys
        // itself would leave the view model holding the list emptied on the next line.
        showDeleteConfirm.value = false
        vm.deleteLocalFiles(checkedKeys.toSet())
        checkedKeys.clear()
    }
}
