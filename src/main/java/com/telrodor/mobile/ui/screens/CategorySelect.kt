package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.ui.viewmodel.TodoViewModel
import kotlin.jvm.internal.Lambda
import r0.X_2

internal class CategorySelect(
    private val vm: TodoViewModel,
    private val catKey: String,
    private val mainShownDelegate: X_2,
    private val showCatSheetDelegate: X_2
) : Lambda<Unit>(0), G2.a_2<Unit> {
    /**
     * A new category also resets the main shown count to 40, then the sheet closes.
     */
    override fun invoke() {
        vm.updateCategoryFilter(catKey)
        setMainShown(mainShownDelegate, 40)
        setShowCatSheet(showCatSheetDelegate, false)
    }
}
