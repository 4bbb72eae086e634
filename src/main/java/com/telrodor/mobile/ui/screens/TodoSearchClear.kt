/*
 * Clears the search by passing an empty query to the view model.
 */
package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.ui.viewmodel.TodoViewModel
import kotlin.jvm.internal.Lambda

internal class TodoSearchClear(private val vm: TodoViewModel) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        vm.updateSearchQuery("")
    }

}
