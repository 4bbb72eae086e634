package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.ui.viewmodel.TodoViewModel
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState
internal class CategorySelect(
    private val vm: TodoViewModel,
    private val catKey: String,
    private val mainShownDelegate: MutableState<*>,
    private val showCatSheetDelegate: MutableState<*>
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * A new category also resets the main shown count to 40, then the sheet closes.
     */
    override fun invoke() {
        vm.updateCategoryFilter(catKey)
        setMainShown(mainShownDelegate, 40)
        setShowCatSheet(showCatSheetDelegate, false)
    }
}
