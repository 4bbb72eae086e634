/*
 * Sets the shared category-expanded state to true; Compose readers of that state then recompose.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

/**
 * 待办编辑底部弹窗：分类展开动作
 */
internal class CategoryExpandTrueAction(
    private val categoryExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        categoryExpanded.value = true
    }
}
