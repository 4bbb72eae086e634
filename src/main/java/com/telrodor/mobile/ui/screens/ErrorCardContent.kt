/*
 * Lays out the error banner's content: a warning icon, the error message from the view model state
 * and a 关闭 button that calls clearError on the model through ClearErrorAction. It is an extension
 * on ColumnScope, so it can only be called inside a Column, though its own layout is a single Row.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors
import com.telrodor.mobile.ui.viewmodel.BackupUiState
import com.telrodor.mobile.ui.viewmodel.BackupViewModel

@Suppress("FunctionName")
@Composable
internal fun ColumnScope.ErrorCardContent(
    state: BackupUiState,
    model: BackupViewModel,
) {
    val modifier = Modifier.padding(12.dp)
    val colors = AppColors.INSTANCE
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Filled.Warning,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = colors.error,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // A null error is shown as empty text, and weight(1f) gives the message the width left
        // between the icon and the button, so long messages wrap instead of pushing the button
        // out.
        Text(
            text = state.error.orEmpty(),
            modifier = Modifier.weight(1f),
            color = colors.error,
            fontSize = 12.sp,
        )
        TextButton(
            onClick = ClearErrorAction(model),
        ) {
            Text("关闭")
        }
    }
}
