/*
 * Callback taking a BackupRecord that ignores it and does nothing.
 */
package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.data.BackupRecord

internal object BackupRecordItemNoMore : (BackupRecord) -> Unit {

    override fun invoke(it: BackupRecord) {}
}
