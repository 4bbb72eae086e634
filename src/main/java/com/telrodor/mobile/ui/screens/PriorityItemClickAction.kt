/*
 * Reports the chosen index to the caller first, then collapses the priority menu by setting the
 * shared expanded state to false.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

/**
 * 待办编辑底部弹窗：优先级列表项点击动作
 */
internal class PriorityItemClickAction(
    private val onPriorityChange: (Int) -> Unit,
    private val index: Int,
    private val priorityExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onPriorityChange(index)
        priorityExpanded.value = false
    }
}
