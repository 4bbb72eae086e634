/*
 * Sorts backup records by time, largest first, because the arguments to compareValues are swapped.
 */
package com.telrodor.mobile.ui.viewmodel

import com.telrodor.mobile.data.BackupRecord

import java.util.Comparator

class BackupRecordTimeComparator : Comparator<BackupRecord?> {
    override fun compare(o1: BackupRecord?, o2: BackupRecord?): Int {
        return compareValues(o2!!.time, o1!!.time)
    }
}
