/*
 * Compares b's time to a's, reversing the natural order so that larger times sort earlier.
 */
package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.data.BackupRecord
import java.util.Comparator

internal class TimeDescendingComparator : Comparator<BackupRecord> {
    override fun compare(a: BackupRecord, b: BackupRecord) = compareValues(b.time, a.time)   // newest first
}
