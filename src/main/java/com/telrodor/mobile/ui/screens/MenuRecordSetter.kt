/*
 * Click callback that stores the given record in menuRecord, replacing any record set earlier.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import com.telrodor.mobile.data.BackupRecord

internal class MenuRecordSetter(private val menuRecord: MutableState<BackupRecord?>) : (BackupRecord) -> Unit {
    override fun invoke(record: BackupRecord) { menuRecord.value = record }
}
