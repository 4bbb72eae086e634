/*
 * Writes the load-more label with the visible count over the filtered count, reading only the two
 * list sizes. For example, 20 visible out of 57 filtered gives "已显示 20/57".
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.data.BackupRecord
import com.telrodor.mobile.ui.theme.AppColors

@Composable
internal fun RowScope.LoadMoreLabel(visible: List<BackupRecord>, filtered: List<BackupRecord>) {
    Text(text = "加载更多（已显示 ${visible.size}/${filtered.size}）", fontSize = 13.sp, color = AppColors.onSurfaceVariant)
}
