package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.ui.viewmodel.TodoViewModel
import kotlin.jvm.internal.Lambda
import r0.X_2

internal class FilterSortSelect(
    private val vm: TodoViewModel,
    private val idx: Int,
    private val showFilterSheetDelegate: X_2
) : Lambda<Unit>(0), G2.a_2<Unit> {
    /**
     * Apply the chosen sort first, then close the filter sheet.
     */
    override fun invoke() {
        vm.updateSortOrder(idx)
        setShowFilterSheet(showFilterSheetDelegate, false)
    }
}
