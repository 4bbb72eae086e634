package com.telrodor.mobile.ui.screens

/** Selects a filter mode and dismisses the filter sheet. */
internal class SelectFilterModeAction(
        private val idx: Int,
        private val filterMode: androidx.compose.runtime.MutableState<Int>,
        private val showFilterSheet: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // idx is stored without a range check. Whatever reads filterMode must accept every index
        // passed in here.
        filterMode.value = idx
        showFilterSheet.value = false
    }
}
