package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

import com.telrodor.mobile.ui.viewmodel.TodoViewModel

internal class TodoResetFiltersAction(
    private val vm: TodoViewModel,
    private val online: Boolean,
    private val viewDone: MutableState<Boolean>,
    private val doneShown: MutableState<Int>,
    private val mainShown: MutableState<Int>,
    private val dateFilter: MutableState<Int>,
    private val statusFilter: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        viewDone.value = false
        doneShown.value = 30
        mainShown.value = 40
        dateFilter.value = 0
        // The status filter is reset to an empty string, not to null.
        statusFilter.value = ""
        vm.updateSearchQuery("")
        vm.updateSortOrder(0)
        vm.updateCategoryFilter("all")
        vm.loadTodos()
        // online was captured when the action was built, not read at click time.
        if (online) {
            vm.syncPendingTodos()
        }
    }
}
