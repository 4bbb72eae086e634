/*
 * Orders backup records by size, largest first, by comparing b against a.
 */
package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.data.BackupRecord
import java.util.Comparator

internal class SizeDescendingComparator : Comparator<BackupRecord> {
    override fun compare(a: BackupRecord, b: BackupRecord) = compareValues(b.size, a.size)
}
