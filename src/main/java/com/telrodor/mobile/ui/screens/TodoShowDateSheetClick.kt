package com.telrodor.mobile.ui.screens

import G2.a_2
import kotlin.jvm.internal.Lambda
import r0.X_2

internal class TodoShowDateSheetClick(private val showDateSheet: androidx.compose.runtime.MutableState<Boolean>) : Lambda<Unit>(0), a_2<Unit> {
    override fun invoke() {
        // Only ever sets the flag to true, so this handler never hides the sheet.
        setShowDateSheet(showDateSheet, true)
    }

}
