/*
 * Draws the sort chip's content: a small sort icon, a 3 dp gap, and the label text from
 * BrowseUiState.sortLabel, all in the surface-variant color.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors
import com.telrodor.mobile.ui.viewmodel.BrowseUiState

/**
 * Reads sortLabel only when invoked, so the label follows whichever state instance it was built
 * with; PathBarContent builds a new one each time its own content runs.
 */
internal class SortLabelContent(private val state: BrowseUiState) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The auto-mirrored icon flips in right-to-left layouts.
            Icon(
                Icons.AutoMirrored.Filled.Sort,
                contentDescription = null,
                modifier = Modifier.size(13.dp),
                tint = AppColors.onSurfaceVariant
            )
            Spacer(Modifier.width(3.dp))
            Text(state.sortLabel, color = AppColors.onSurfaceVariant, fontSize = 11.sp)
        }
    }
}
