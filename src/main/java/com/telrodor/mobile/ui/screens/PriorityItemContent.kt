/*
 * Renders one row of the priority menu: a colored, rounded tag holding the label, with a check
 * icon in front when the row is the selected one. Selection is worked out here by comparing the
 * current priority with the row's index, so the caller passes both values instead of a flag. The
 * tag's text and colors come from the caller ready to use.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors

/**
 * 待办编辑底部弹窗：优先级列表单项内容
 */
internal class PriorityItemContent(
    private val priorityValue: Int,
    private val index: Int,
    private val bg: Color,
    private val label: String,
    private val fg: Color,
) {
    @Composable
    operator fun invoke() {
        // A row is selected only when its index equals priorityValue; for example, priority 2
        // marks the third row.
        val isSelected = priorityValue == index
        val colors = AppColors.INSTANCE
        Row(verticalAlignment = Alignment.CenterVertically) {
            // 当前已选项显示选中勾
            if (isSelected) {
                Icon(
                    Icons.Filled.Check,
                    null,
                    tint = colors.primary,
                    modifier = Modifier.size(16.dp),
                )
                // The spacer is inside the if, so unselected rows start directly with the tag and
                // are 22dp narrower, which shifts their tags to the left.
                Spacer(Modifier.width(6.dp))
            }
            Box(
                Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(bg)
                    .padding(horizontal = 6.dp, vertical = 2.dp),
            ) {
                Text(
                    label,
                    fontSize = 13.sp,
                    color = fg,
                    fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Medium,
                )
            }
        }
    }
}
