package com.telrodor.mobile.ui.screens

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.viewmodel.BackupUiState
import androidx.compose.ui.text.font.FontWeight
/** Spinner while [BackupUiState.deleting], "删除" label otherwise. */
@Composable
private fun RowScope.DeleteButtonContent(
        state: BackupUiState,
) {
    // While a delete runs, the spinner replaces the label, so the button shows progress instead of
    // offering another delete. The spinner uses the label's color.
    if (state.deleting) {
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = Color.White, strokeWidth = 2.dp
        )
    } else {
        Text("\u5220\u9664", color = Color.White, fontSize = 13.sp,
                 fontWeight = FontWeight.Medium)
    }
}
