/*
 * Hides the backup sheet before branching; the video-filtered picker opens only when connected and
 * online are both true, and any other combination raises the connect dialog instead.
 */
package com.telrodor.mobile.ui.screens

import androidx.navigation.NavController

/** 选择视频：已连接且在线则打开视频文件选择器，否则弹出连接对话框。 */
internal class PickVideoAction(
        private val connected: Boolean,
        private val online: Boolean,
        private val navController: NavController,
        private val showBackupSheet: androidx.compose.runtime.MutableState<Boolean>,
        private val showConnectDialog: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showBackupSheet.value = false
        if (connected && online) navController.navigate("file_picker?filter=video")
        else showConnectDialog.value = true
    }
}
