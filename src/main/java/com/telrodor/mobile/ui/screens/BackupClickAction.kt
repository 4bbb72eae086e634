/*
 * Turns the backup entry's click into a no-argument function. The constructor captures the
 * connection flags, context and three dialog or sheet states, and each call passes them to
 * onBackupClick.
 */
package com.telrodor.mobile.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * 备份入口点击
 */
internal class BackupClickAction(
    private val connected: Boolean,
    private val online: Boolean,
    private val showConnectDialog: MutableState<Boolean>,
    private val ctx: Context,
    private val permPending: MutableState<Boolean>,
    private val showPermDialog: MutableState<Boolean>,
    private val showBackupSheet: MutableState<Boolean>
) : () -> Unit {

    /**
     * connected and online are plain Booleans fixed at construction, so a new instance is needed
     * to pass newer values.
     */
    override fun invoke() {
        onBackupClick(
            connected, online, showConnectDialog, ctx,
            permPending, showPermDialog, showBackupSheet
        )
    }

}
