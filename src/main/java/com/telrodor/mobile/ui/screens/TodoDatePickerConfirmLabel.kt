/*
 * Supplies one shared RowScope composable lambda that renders a fixed confirm label as plain Text.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object TodoDatePickerConfirmLabel {
    val content: @Composable RowScope.() -> Unit = {
        Text("确定")
    }
}
