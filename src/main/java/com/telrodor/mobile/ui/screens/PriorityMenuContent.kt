/*
 * Builds the priority dropdown items, one for each entry of PRIORITY_LABELS. Each item draws a
 * PriorityItemContent, and on click it reports its index and closes the menu through
 * PriorityItemClickAction.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.foundation.layout.ColumnScope

/**
 * 待办编辑底部弹窗：优先级 DropdownMenu 内容
 */
internal class PriorityMenuContent(
    private val onPriorityChange: (Int) -> Unit,
    private val priorityValue: Int,
    private val priorityExpanded: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope,
    ) {
        PRIORITY_LABELS.forEachIndexed { index, label ->
            // 每个优先级选项显示带底色的文字
            val (_, fg, bg) = PRIORITY_COLORS[index]
            DropdownMenuItem(
                text = { PriorityItemContent(priorityValue, index, bg, label, fg)() },
                onClick = remember(onPriorityChange, index) {
                    PriorityItemClickAction(onPriorityChange, index, priorityExpanded)
                },
            )
        }
    }
}
