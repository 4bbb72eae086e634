package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telrodor.mobile.ui.theme.AppColors

internal object TodoRefreshIcon {
    /**
     * The fixed 32dp slot keeps neighbouring layout in place whatever the icon size; the 15dp icon
     * leaves 17dp spare.
     */
    val content: @Composable () -> Unit = {
        Box(Modifier.width(32.dp), Alignment.Center) {
            Icon(Icons.Filled.Refresh, null, Modifier.size(15.dp), AppColors.onSurfaceVariant)
        }
    }
}
