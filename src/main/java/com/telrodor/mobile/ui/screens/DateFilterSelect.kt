package com.telrodor.mobile.ui.screens

import kotlin.jvm.internal.Lambda
import r0.X_2

internal class DateFilterSelect(
    private val idx: Int,
    private val dateFilterDelegate: X_2,
    private val mainShownDelegate: X_2,
    private val showDateSheetDelegate: X_2
) : Lambda<Unit>(0), G2.a_2<Unit> {
    /**
     * A new date filter also resets the main shown count to 40, then closes its sheet.
     */
    override fun invoke() {
        setDateFilter(dateFilterDelegate, idx)
        setMainShown(mainShownDelegate, 40)
        setShowDateSheet(showDateSheetDelegate, false)
    }
}
