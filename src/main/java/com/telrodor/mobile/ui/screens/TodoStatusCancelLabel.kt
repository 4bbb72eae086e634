package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors

internal object TodoStatusCancelLabel {
    val content: @Composable () -> Unit = {
        Box(Modifier, Alignment.Center) {
            // The Box centers the text only when it is given more than the text's own size.
            Text("取消", color = AppColors.onSurfaceVariant, fontSize = 13.sp)
        }
    }
}
