package com.telrodor.mobile.ui.screens

import r0.X_2

internal class IncreaseBackupShownCount(
    private val shownCount: X_2,
) : () -> Unit {

    override fun invoke() {
        // Each call shows 30 more; no upper bound is applied here.
        backupScreenSetShownCount(shownCount, backupScreenGetShownCount(shownCount) + LOCAL_PAGE_SIZE)
    }
}
