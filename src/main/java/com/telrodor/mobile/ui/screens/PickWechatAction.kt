/*
 * Closes the backup sheet in both branches, then routes to the wechat-filtered file picker if the
 * connected and online flags fixed at construction are both true, and opens the connect dialog
 * otherwise.
 */
package com.telrodor.mobile.ui.screens

import androidx.navigation.NavController

/**
 * 选择微信文件：已连接且在线则打开【微信】文件选择器，否则弹出连接对话框。
 */
internal class PickWechatAction(
        private val connected: Boolean,
        private val online: Boolean,
        private val navController: NavController,
        private val showBackupSheet: androidx.compose.runtime.MutableState<Boolean>,
        private val showConnectDialog: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showBackupSheet.value = false
        if (connected && online) navController.navigate("file_picker?filter=wechat")
        else showConnectDialog.value = true
    }
}
