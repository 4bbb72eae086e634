/*
 * Click callback that holds one record and a Context and passes both to openRecord.
 */
package com.telrodor.mobile.ui.screens

import android.content.Context
import com.telrodor.mobile.data.BackupRecord

internal class OpenRecordAction(private val record: BackupRecord, private val ctx: Context) : () -> Unit {
    override fun invoke() { openRecord(ctx, record) }
}
