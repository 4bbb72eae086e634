/*
 * Record callback that passes each record it receives to backupScreenSetMenuRecord, together with
 * the captured menuRecord state.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

import com.telrodor.mobile.data.BackupRecord

internal class SetMenuRecord(
    private val menuRecord: MutableState<*>,
) : (BackupRecord) -> Unit {

    override fun invoke(it: BackupRecord) {
        backupScreenSetMenuRecord(menuRecord, it)
    }
}
