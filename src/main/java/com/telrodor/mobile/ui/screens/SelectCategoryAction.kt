/*
 * Click handler bound to one category; invoking it stores that category's key in selectedType,
 * which CategoryChipsContent compares against to mark the selected tab.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
internal class SelectCategoryAction(
    private val category: CategoryInfo,
    private val selectedType: MutableState<String>,
) : () -> Unit {
    override fun invoke() { selectedType.value = category.key }
}
