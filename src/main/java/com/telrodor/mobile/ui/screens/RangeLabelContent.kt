/*
 * Draws one range option's label centered with vertical padding, styled by whether it is the
 * selected option.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors

@Composable
internal fun RangeLabelContent(sel: Boolean, label: String) {
    Box(
        modifier = Modifier.padding(vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Selected labels render white and bold, and unselected ones use the theme's
        // onSurfaceVariant color at normal weight, both at 12sp.
        Text(
            text = label,
            color = if (sel) Color.White else AppColors.onSurfaceVariant,
            fontSize = 12.sp,
            fontWeight = if (sel) FontWeight.Bold else FontWeight.Normal,
        )
    }
}
