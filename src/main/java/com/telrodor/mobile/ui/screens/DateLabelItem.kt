/*
 * Draws a date heading row in a lazy list as 12sp medium-weight text in the theme's
 * surface-variant color, padded 16dp horizontally and 8dp vertically. Because the receiver is
 * LazyItemScope, it can only be called inside a lazy list item block.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors

@Composable
internal fun LazyItemScope.DateLabelItem(dateLabel: String) {
    Text(
        text = dateLabel, fontSize = 12.sp, fontWeight = FontWeight.Medium,
        color = AppColors.onSurfaceVariant,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
    )
}
