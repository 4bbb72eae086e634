/*
 * Zero-argument callback that passes its captured context and record to backupScreenOpenRecord
 * when invoked.
 */
package com.telrodor.mobile.ui.screens

import android.content.Context

import com.telrodor.mobile.data.BackupRecord

internal class OpenRecord(
    private val record: BackupRecord,
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        backupScreenOpenRecord(context, record)
    }
}
