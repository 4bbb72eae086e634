package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
internal class IncreaseBackupShownCount(
    private val shownCount: MutableState<*>,
) : () -> Unit {

    override fun invoke() {
        // Each call shows 30 more; no upper bound is applied here.
        backupScreenSetShownCount(shownCount, backupScreenGetShownCount(shownCount) + LOCAL_PAGE_SIZE)
    }
}
