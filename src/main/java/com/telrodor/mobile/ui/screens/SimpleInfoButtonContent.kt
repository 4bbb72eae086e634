/*
 * Draws the given confirm text as a single white, 13 sp, medium-weight label with no layout or
 * click handling of its own.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Label of the confirm button in the info dialog.
@Composable
internal fun SimpleInfoButtonContent(
    confirmText: String,
) {
    Text(
        text = confirmText,
        color = Color.White,
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
    )
}
