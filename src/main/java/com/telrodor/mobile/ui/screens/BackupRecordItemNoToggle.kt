/*
 * Zero-argument callback whose invoke returns immediately, with no effect.
 */
package com.telrodor.mobile.ui.screens

internal object BackupRecordItemNoToggle : () -> Unit {

    override fun invoke() {}
}
