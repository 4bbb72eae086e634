/*
 * Opens the connect dialog by setting its shared flag to true on each call.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

/**
 * 打开连接对话框
 */
internal class ShowConnectDialogAction(
    private val showConnectDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showConnectDialog.value = true
    }
}
