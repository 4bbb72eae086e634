/*
 * Sorts backup records by name case-insensitively, lowercasing with Locale.ROOT so the device
 * locale cannot change the order.
 */
package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.data.BackupRecord
import java.util.Comparator
import java.util.Locale

internal class NameComparator : Comparator<BackupRecord> {
    override fun compare(a: BackupRecord, b: BackupRecord) = compareValues(a.name.lowercase(Locale.ROOT), b.name.lowercase(Locale.ROOT))
}
