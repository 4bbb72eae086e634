package com.telrodor.mobile.ui.screens

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState
internal class DateFilterSelect(
    private val idx: Int,
    private val dateFilterDelegate: MutableState<*>,
    private val mainShownDelegate: MutableState<*>,
    private val showDateSheetDelegate: MutableState<*>
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * A new date filter also resets the main shown count to 40, then closes its sheet.
     */
    override fun invoke() {
        setDateFilter(dateFilterDelegate, idx)
        setMainShown(mainShownDelegate, 40)
        setShowDateSheet(showDateSheetDelegate, false)
    }
}
