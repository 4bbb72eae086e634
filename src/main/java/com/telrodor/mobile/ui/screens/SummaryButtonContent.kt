/*
 * Caption for the summary button, shown as white medium-weight 14sp text.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.network.Todo

@Composable
internal fun SummaryButtonContent(doneItems: List<Todo>, doingItems: List<Todo>) {
    Text(
        text = "生成阶段总结（${doneItems.size + doingItems.size} 项）",
        color = Color.White,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
    )
}
