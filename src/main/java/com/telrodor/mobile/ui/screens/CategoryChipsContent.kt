/*
 * Emits one Tab per entry of CATEGORIES, marking the tab whose key equals selectedType and
 * counting the history records under it for the current filter mode. Clicking a tab writes its key
 * into selectedType through a SelectCategoryAction remembered per category.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.telrodor.mobile.ui.viewmodel.BackupUiState

@Suppress("FunctionName")
@Composable
internal fun CategoryChipsContent(
    state: BackupUiState,
    selectedType: MutableState<String>,
    filterMode: MutableState<Int>,
) {
    for (category in CATEGORIES) {
        val selected = selectedType.value == category.key
        // 0：仅未删除；2：仅已删除；其他：全部
        val history = when (filterMode.value) {
            0 -> state.history.filter { !it.deleted }
            2 -> state.history.filter { it.deleted }
            else -> state.history
        }
        // The all key counts every record left by the filter; any other key counts only records
        // whose type categoryOf maps to that key.
        val count = if (category.key == "all") {
            history.size
        } else {
            history.count { categoryOf(it.type) == category.key }
        }
        val onClick = remember(category) { SelectCategoryAction(category, selectedType) }
        Tab(
            selected = selected,
            onClick = onClick,
            text = { CategoryChipContent(category, selected, count) },
        )
    }
}
