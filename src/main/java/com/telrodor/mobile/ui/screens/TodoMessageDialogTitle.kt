/*
 * Title for a message dialog: the word 提示 (Notice) in 16sp semi-bold onSurface colour.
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

/**
 * The object holds one lambda, so every dialog that uses this title receives the same instance
 * rather than a new one per composition.
 */
internal object TodoMessageDialogTitle {
    /**
     * fillMaxWidth lets TextAlign.Center centre "提示" (Notice) across the available width.
     */
    val content: @Composable () -> Unit = {
        Text("提示", Modifier.fillMaxWidth(), AppColors.onSurface, 16.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
    }
}
