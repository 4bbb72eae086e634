/*
 * Draws the label of one category tab, in semi-bold when selected, followed by its record count in
 * parentheses; the count uses the category's own colour while selected and the tertiary text
 * colour otherwise.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors

@Suppress("FunctionName")
@Composable
internal fun CategoryChipContent(
    category: CategoryInfo,
    selected: Boolean,
    count: Int,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = category.label,
            fontSize = 13.sp,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
        )
        // A count of zero or less hides both the number and its spacer, so an empty category shows
        // just its label.
        if (count > 0) {
            Spacer(Modifier.width(3.dp))
            Text(
                text = "($count)",
                color = if (selected) category.color else AppColors.textTertiary,
                fontSize = 11.sp,
            )
        }
    }
}
