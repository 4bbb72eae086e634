/*
 * Closes the backup sheet, then hands the captured connected and online flags, the navigation
 * controller and both dialog states to enterLocalFilePicker; the sheet state is cleared before
 * that call in every case.
 */
package com.telrodor.mobile.ui.screens

import androidx.navigation.NavController

/** Closes the backup bottom sheet and routes through
 *  [enterLocalFilePicker]. */
internal class OpenLocalPickerAction(
        private val showBackupSheet: androidx.compose.runtime.MutableState<Boolean>,
        private val connected: Boolean,
        private val online: Boolean,
        private val navController: NavController,
        private val showConnectDialog: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showBackupSheet.value = false
        enterLocalFilePicker(connected, online, navController, showBackupSheet, showConnectDialog)
    }
}
