/*
 * Closes the backup sheet first, then opens the file picker route filtered to images when both
 * captured flags, connected and online, are true, and shows the connect dialog otherwise.
 */
package com.telrodor.mobile.ui.screens

import androidx.navigation.NavController

/** 选择图片：已连接且在线则打开图片文件选择器，否则弹出连接对话框。 */
internal class PickImageAction(
        private val connected: Boolean,
        private val online: Boolean,
        private val navController: NavController,
        private val showBackupSheet: androidx.compose.runtime.MutableState<Boolean>,
        private val showConnectDialog: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showBackupSheet.value = false
        if (connected && online) navController.navigate("file_picker?filter=image")
        else showConnectDialog.value = true
    }
}
