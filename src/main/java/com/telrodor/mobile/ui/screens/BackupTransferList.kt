/*
 * Renders a paged list of upload tasks, showing only the first transShownCount entries of
 * sortedTasks in the order given. Each row maps the integer status to an icon, a tint and a
 * trailing label: 1 shows progress, 2 success, 3 failure with a retry link that calls
 * vm.retryTask, and any other value shows as queued. The caller owns transShownCount, and the
 * load-more footer raises it by LOCAL_PAGE_SIZE; because it is Compose state, the list then
 * recomposes with more rows.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telrodor.mobile.ui.theme.AppColors
import com.telrodor.mobile.ui.viewmodel.BackupViewModel
import com.telrodor.mobile.ui.viewmodel.UploadTask

@Composable
internal fun BackupTransferList(
    sortedTasks: List<UploadTask>,
    transShownCount: MutableState<Int>,
    vm: BackupViewModel
) {
    LazyColumn {
        // take never returns more than the list holds, so a count of 20 with 7 tasks shows all 7.
        val visibleTasks = sortedTasks.take(transShownCount.value)
        // The "h_" prefix keeps task keys apart from the "trans_more" footer key, since LazyColumn
        // needs every key in one list to be unique.
        items(
            items = visibleTasks,
            key = { "h_${it.id}" }
        ) { task ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    when (task.status) { 1 -> Icons.Default.Sync; 2 -> Icons.Default.Check; 3 -> Icons.Default.Error; else -> Icons.Default.Schedule },
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = when (task.status) { 2 -> AppColors.success; 3 -> AppColors.error; else -> AppColors.primary }
                )
                Spacer(Modifier.width(10.dp))
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        task.name, fontSize = 13.sp, color = AppColors.onSurface,
                        maxLines = 1, overflow = TextOverflow.Ellipsis
                    )
                    // The subtitle is the formatted creation time, plus " · " and the error
                    // message only when the task failed (status 3) and the message is not blank.
                    Text(
                        "${fmtTransTime(task.createdAt)}${if (task.status == 3 && !task.errorMsg.isNullOrBlank()) " · ${task.errorMsg}" else ""}",
                        fontSize = 10.sp, color = AppColors.textTertiary,
                        maxLines = 1, overflow = TextOverflow.Ellipsis
                    )
                }
                when (task.status) {
                    // For a progress of 0.437, the label is 43.7 truncated by toInt, which gives
                    // "43%".
                    1 -> Text("${(task.progress * 100).toInt()}%", fontSize = 11.sp, color = AppColors.primary)
                    2 -> Text("成功", fontSize = 11.sp, color = AppColors.success)
                    // Only failed rows are clickable, and a tap asks the view model to retry that
                    // task by its id.
                    3 -> Text(
                        "重试",
                        fontSize = 11.sp,
                        color = AppColors.error,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier
                            .clickable { vm.retryTask(task.id) }
                            .padding(horizontal = 4.dp),
                    )
                    else -> Text("排队中", fontSize = 11.sp, color = AppColors.textTertiary)
                }
            }
        }
        // 加载更多按钮
        if (sortedTasks.size > transShownCount.value) {
            // The footer shows only while some tasks stay hidden, with the shown count over the
            // total, such as "20/45" for 45 tasks.
            item(key = "trans_more") {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The new count can pass the list size: 40 plus a page of 20 gives 60 for 45
                    // tasks, so take clamps the rows and the footer condition hides the footer.
                    val loadMore = { transShownCount.value += LOCAL_PAGE_SIZE }
                    Text(
                        "加载更多（${transShownCount.value}/${sortedTasks.size}）",
                        fontSize = 12.sp, color = AppColors.primary,
                        modifier = Modifier
                            .clickable(onClick = loadMore)
                            .padding(horizontal = 8.dp, vertical = 8.dp),
                    )
                }
            }
        }
    }
}
