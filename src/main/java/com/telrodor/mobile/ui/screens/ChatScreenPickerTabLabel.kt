package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.telrodor.mobile.ui.theme.AppColors

internal class ChatScreenPickerTabLabel(
    private val sel: Boolean,
    private val label: String,
) {
    @Composable
    operator fun invoke() {
        // The vertical padding sets the tab's height, and the label is centered inside the box.
        Box(modifier = Modifier.padding(vertical = 10.dp), contentAlignment = Alignment.Center) {
            Text(
                text = label,
                fontSize = 13.sp,
                fontWeight = if (sel) FontWeight.Medium else FontWeight.Normal,
                color = if (sel) AppColors.primary else AppColors.onSurfaceVariant,
            )
        }
    }
}
