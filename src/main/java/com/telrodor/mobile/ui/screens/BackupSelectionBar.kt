/*
 * Renders the selection-mode bar over the backup list: a toggle that selects or clears every
 * non-deleted record among those passed in, a live count of checked keys, and a delete button. The
 * bar only writes to state owned by the caller: it rewrites the shared checkedKeys list and sets
 * showDeleteConfirm to true, so nothing is deleted here. Because checkedKeys is a snapshot list,
 * each add or clear recomposes the toggle label, the count and the button's enabled state.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.data.BackupRecord
import com.telrodor.mobile.ui.theme.AppColors
import com.telrodor.mobile.ui.viewmodel.BackupUiState

/**
 * 选择模式顶部操作栏：全选/取消全选 + 已选计数 + 删除按钮。
 */
@Suppress("FunctionName")
@Composable
internal fun BackupSelectionBar(
    filtered: List<BackupRecord>,
    checkedKeys: SnapshotStateList<String>,
    state: BackupUiState,
    showDeleteConfirm: MutableState<Boolean>,
) {
    val modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 10.dp)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 只统计未删除的记录
        val alive = remember(filtered) { filtered.filter { !it.deleted } }
        // Records flagged deleted can never be selected, so alive is the selectable set; with 5
        // filtered records of which 2 are deleted, alive has 3. The bar counts as fully selected
        // only when the checked count equals that number and it is non-zero, so 3 alive and 3
        // checked shows 取消全选, while an empty list shows 全选.
        val allSelected = checkedKeys.size == alive.size && alive.isNotEmpty()
        val selectLabel = if (allSelected) "取消全选" else "全选"
        Text(
            text = selectLabel,
            modifier = Modifier.clickable {
                // The toggle compares sizes only, without the non-empty check used for the label:
                // matching counts empty the selection, otherwise the selection is replaced by
                // every alive key.
                if (checkedKeys.size == alive.size) {
                    checkedKeys.clear()
                } else {
                    // Clearing first stops already-checked keys from being added a second time, so
                    // 1 of 3 checked becomes exactly 3.
                    checkedKeys.clear()
                    checkedKeys.addAll(alive.map { it.key })
                }
            },
            color = AppColors.primary,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(Modifier.width(16.dp))
        Text(
            text = "已选 ${checkedKeys.size} 个",
            color = AppColors.textTertiary,
            fontSize = 12.sp,
        )
        // Takes all free width so the delete button is pushed to the right edge.
        Spacer(Modifier.weight(1f))
        val enabled = checkedKeys.isNotEmpty() && !state.deleting
        // Disabled while nothing is checked or state.deleting is true, so it can't be pressed
        // during a running delete; pressing it only raises the shared confirmation flag.
        Button(
            onClick = { showDeleteConfirm.value = true },
            enabled = enabled,
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.error),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp),
        ) {
            Text("删除")
        }
    }
}
