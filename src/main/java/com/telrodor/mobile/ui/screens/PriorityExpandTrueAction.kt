/*
 * Sets the priority-expanded state to true; a PriorityFieldContent holding that same state then
 * tints its arrow primary.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

/**
 * 待办编辑底部弹窗：优先级展开动作
 */
internal class PriorityExpandTrueAction(
    private val priorityExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        priorityExpanded.value = true
    }
}
