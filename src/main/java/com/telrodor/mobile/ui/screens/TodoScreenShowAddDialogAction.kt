/*
 * Asks the view model to show the add dialog by calling showAddDialog with true.
 */
package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.ui.viewmodel.TodoViewModel
import kotlin.jvm.internal.Lambda

internal class TodoScreenShowAddDialogAction(private val vm: TodoViewModel) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        vm.showAddDialog(true)
    }
}
