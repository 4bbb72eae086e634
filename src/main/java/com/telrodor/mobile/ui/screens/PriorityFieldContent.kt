package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors

/**
 * 待办编辑底部弹窗：优先级内容
 */
internal class PriorityFieldContent(
    private val priorityValue: Int,
    private val priorityExpanded: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        val colors = AppColors.INSTANCE
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 makes the text column take all the width left after the 22dp arrow, which
            // pushes the arrow to the right edge.
            Column(Modifier.weight(1f)) {
                Text("优先级", fontSize = 10.sp, color = colors.textTertiary)
                // priorityValue must be a valid index into PRIORITY_LABELS, because the lookup is
                // a plain index with no fallback.
                val label = PRIORITY_LABELS[priorityValue] // 按已选优先级显示
                Text(
                    label,
                    fontSize = 15.sp,
                    color = colors.onSurface,
                    fontWeight = FontWeight.Medium,
                )
            }
            val arrowTint = if (priorityExpanded.value) {
                colors.primary // 展开时箭头用主色
            } else {
                colors.textTertiary // 未展开仍用次要箭头色
            }
            Icon(
                Icons.Filled.ArrowDropDown,
                null,
                tint = arrowTint,
                modifier = Modifier.size(22.dp),
            )
        }
    }
}
