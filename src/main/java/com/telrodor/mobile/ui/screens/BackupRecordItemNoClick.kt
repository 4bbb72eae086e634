/*
 * Callback taking no arguments whose invoke does nothing at all.
 */
package com.telrodor.mobile.ui.screens

internal object BackupRecordItemNoClick : () -> Unit {

    override fun invoke() {}
}
