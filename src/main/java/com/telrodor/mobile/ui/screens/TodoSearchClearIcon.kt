package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telrodor.mobile.ui.theme.AppColors

internal object TodoSearchClearIcon {
    /**
     * Built once per process, so recompositions reuse one lambda; the null description makes the
     * icon decorative.
     */
    val content: @Composable () -> Unit = {
        Icon(a.a_2.x(), null, Modifier.size(16.dp), AppColors.textTertiary)
    }
}
