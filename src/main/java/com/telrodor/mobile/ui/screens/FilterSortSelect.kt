package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.ui.viewmodel.TodoViewModel
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState
internal class FilterSortSelect(
    private val vm: TodoViewModel,
    private val idx: Int,
    private val showFilterSheetDelegate: MutableState<*>
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Apply the chosen sort first, then close the filter sheet.
     */
    override fun invoke() {
        vm.updateSortOrder(idx)
        setShowFilterSheet(showFilterSheetDelegate, false)
    }
}
