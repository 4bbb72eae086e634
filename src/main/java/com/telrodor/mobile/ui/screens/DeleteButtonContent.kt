package com.telrodor.mobile.ui.screens

import K0.u_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.viewmodel.BackupUiState
import q1.k_2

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
            color = u_2.c, strokeWidth = 2.dp
        )
    } else {
        Text("\u5220\u9664", color = u_2.c, fontSize = 13.sp,
                 fontWeight = k_2.H)
    }
}
