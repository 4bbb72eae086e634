/*
 * Sets the shared priority-expanded state to false; Compose readers of that state then recompose.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

/**
 * 待办编辑底部弹窗：优先级收起动作
 */
internal class PriorityExpandFalseAction(
    private val priorityExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        priorityExpanded.value = false
    }
}
