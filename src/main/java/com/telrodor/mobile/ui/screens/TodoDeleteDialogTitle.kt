/*
 * Defines a shared composable lambda for a fixed delete title in onSurface, 16 sp, semibold,
 * centered across the available width.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors

internal object TodoDeleteDialogTitle {
    /**
     * fillMaxWidth is needed for TextAlign.Center to matter, because a text that only wraps its
     * content has no extra width to center within.
     */
    val content: @Composable () -> Unit = {
        Text("删除待办", Modifier.fillMaxWidth(), AppColors.onSurface, 16.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
    }
}
