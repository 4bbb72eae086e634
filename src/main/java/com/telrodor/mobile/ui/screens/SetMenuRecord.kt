package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.data.BackupRecord

import r0.X_2

/**
 * Stores the given record as the current menu record.
 */
internal class SetMenuRecord(
    private val menuRecord: X_2,
) : (BackupRecord) -> Unit {

    override fun invoke(it: BackupRecord) {
        backupScreenSetMenuRecord(menuRecord, it)
    }
}
