package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors

/**
 * A smaller, horizontally padded sibling of the picker tab label.
 */
internal class ChatScreenTodoCategoryLabel(
    private val sel: Boolean,
    private val label: String,
) {
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.padding(horizontal = 10.dp), contentAlignment = Alignment.Center) {
            // When selected, Color.Unspecified lets the Text use the inherited content color
            // instead of a fixed theme color.
            Text(
                text = label,
                fontSize = 11.sp,
                fontWeight = if (sel) FontWeight.Medium else FontWeight.Normal,
                color = if (sel) Color.Unspecified else AppColors.onSurfaceVariant,
            )
        }
    }
}
