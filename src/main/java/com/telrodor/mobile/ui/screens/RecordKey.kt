/*
 * Keys a record as its time, an underscore, then its name, for example 12_a.jpg.
 */
package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.data.BackupRecord

internal object RecordKey : (BackupRecord) -> Any {

    override fun invoke(it: BackupRecord): Any {
        return "" + it.time + "_" + it.name
    }
}
