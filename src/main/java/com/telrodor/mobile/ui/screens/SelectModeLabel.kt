/*
 * Draws the select-mode button label. In select mode it shows "取消" in the error color, otherwise
 * "管理" in the primary color, both at 13sp medium weight. Reading selectMode.value here makes the
 * label recompose whenever the mode flips.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors

@Composable
internal fun RowScope.SelectModeLabel(selectMode: MutableState<Boolean>) {
    Text(
        text = if (selectMode.value) "取消" else "管理",
        fontSize = 13.sp,
        color = if (selectMode.value) AppColors.error else AppColors.primary,
        fontWeight = FontWeight.Medium,
    )
}
