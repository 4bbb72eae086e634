/*
 * Builds the upload handler. It copies the selected files and clears the selection, then passes
 * the copy to the view model and navigates back.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.navigation.NavController
import com.telrodor.mobile.ui.viewmodel.BackupViewModel

internal fun uploadSelectedAction(
    selected: SnapshotStateMap<String, PickedFile>,
    vm: BackupViewModel,
    navController: NavController
): () -> Unit = {
    val files = selected.values.toList()
    selected.clear()
    vm.uploadFiles(files)
    navController.popBackStack()
}
