package com.telrodor.mobile.ui.screens

/** Selects a sort mode and dismisses the sort sheet. */
internal class SelectSortModeAction(
        private val idx: Int,
        private val sortMode: androidx.compose.runtime.MutableState<Int>,
        private val showSortSheet: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // idx is stored without a range check. Whatever reads sortMode must accept every index
        // passed in here.
        sortMode.value = idx
        showSortSheet.value = false
    }
}
