/*
 * Holds one stateless RowScope composable lambda for a fixed delete label in white, 13 sp, medium
 * weight.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal object TodoDeleteConfirmLabel {
    /**
     * The RowScope receiver lets this lambda be passed where row-scoped content is expected, such
     * as a Material 3 button's content slot.
     */
    val content: @Composable RowScope.() -> Unit = {
        Text("删除", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Medium)
    }
}
