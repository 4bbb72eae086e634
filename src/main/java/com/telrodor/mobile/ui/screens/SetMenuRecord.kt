package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.data.BackupRecord

import androidx.compose.runtime.MutableState
/**
 * Stores the given record as the current menu record.
 */
internal class SetMenuRecord(
    private val menuRecord: MutableState<*>,
) : (BackupRecord) -> Unit {

    override fun invoke(it: BackupRecord) {
        backupScreenSetMenuRecord(menuRecord, it)
    }
}
