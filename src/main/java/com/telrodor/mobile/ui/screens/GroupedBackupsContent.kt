/*
 * Renders the backup list as one LazyColumn: a month header and record rows for each entry of
 * grouped, an optional load-more button, and a bulk-action bar as the last item. Selection is
 * shared with the caller through checkedKeys and selectModeState, and each record is identified by
 * the string category:name, which is also its list item key. Tapping a row toggles it while select
 * mode is on and opens it otherwise, and a long press enters select mode. The load-more button
 * only raises shownCount, so more rows appear only if grouped is rebuilt from the new count
 * outside this function.
 */
package com.telrodor.mobile.ui.screens

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.data.BackupRecord
import com.telrodor.mobile.ui.theme.AppColors
import com.telrodor.mobile.util.formatTime

/**
 * Body of the backup list LazyColumn. Emits a section header per group in
 * [grouped], the grouped rows, the "显示更多" footer while [shownCount] is
 * below the number of filtered records, then the bulk-action bar at the bottom.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun GroupedBackupsContent(
    grouped: Map<String, List<BackupRecord>>,
    filtered: List<BackupRecord>,
    visible: List<BackupRecord>,
    checkedKeys: SnapshotStateList<String>,
    ctx: Context,
    selectModeState: MutableState<Boolean>,
    shownCount: MutableState<Int>,
    menuRecordState: MutableState<BackupRecord?>,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 16.dp),
    ) {
        // Sections follow the iteration order of grouped, so month ordering is set by whoever
        // builds the map.
        grouped.forEach { (monthKey, records) ->
            item(key = "header_$monthKey") {
                // monthKey must be at least seven characters, with the year in characters 0–3 and
                // two month digits in 5–6; a shorter key throws StringIndexOutOfBoundsException
                // and non-digit month text makes parseInt throw NumberFormatException.
                val year = monthKey.substring(0, 4)
                val monthText = monthKey.substring(5, 7)
                // Parsing drops a leading zero, so month text "07" is shown as 7 in the header
                // label.
                val month = Integer.parseInt(monthText)
                Row(
                    modifier = Modifier.fillMaxWidth().background(AppColors.background)
                        .padding(top = 10.dp, start = 16.dp, end = 12.dp, bottom = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(Modifier.width(3.dp).height(14.dp).background(AppColors.primary, RoundedCornerShape(2.dp)))
                    Spacer(Modifier.width(8.dp))
                    Text("$year 年 $month 月", fontSize = 13.sp, fontWeight = FontWeight.SemiBold,
                        color = AppColors.onSurface, letterSpacing = 0.5.sp)
                }
            }
            // LazyColumn item keys must be unique, so two records sharing category and name in one
            // list would crash; the same string doubles as the selection key, so such records
            // would also select together.
            items(records, key = { "${it.category}:${it.name}" }) { record ->
                val key = "${record.category}:${record.name}"
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .combinedClickable(
                            onClick = {
                                if (selectModeState.value) {
                                    // In select mode a tap toggles this row, and unchecking the
                                    // last selected row turns select mode off.
                                    if (key in checkedKeys) checkedKeys.remove(key) else checkedKeys.add(key)
                                    if (checkedKeys.isEmpty()) {
                                        selectModeState.value = false
                                        checkedKeys.clear()
                                    }
                                } else {
                                    // Outside select mode a tap opens the record through
                                    // openRecord with the captured context.
                                    openRecord(ctx, record)
                                }
                            },
                            onLongClick = {
                                if (selectModeState.value) {
                                    // A long press while selecting behaves like a tap, toggling
                                    // the row and leaving select mode once nothing is checked.
                                    if (key in checkedKeys) checkedKeys.remove(key) else checkedKeys.add(key)
                                    if (checkedKeys.isEmpty()) selectModeState.value = false
                                } else {
                                    // A long press outside select mode both enters it and checks
                                    // the pressed row, so the selection starts with one entry.
                                    selectModeState.value = true
                                    checkedKeys.add(key)
                                }
                            },
                        )
                        .padding(horizontal = 12.dp, vertical = 11.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    IconRoundedButton(icon = record.fileTypeIcon(),
                            color = record.categoryColor().copy(alpha = 0.08f), iconSize = 26.dp,
                            innerPadding = 2.dp, modifier = Modifier.size(36.dp))
                    Spacer(modifier = Modifier.width(12.dp))
                    Column(modifier = Modifier.weight(1f)) {
                        Text(record.name, fontSize = 14.sp, fontWeight = FontWeight.Medium, color = AppColors.onSurface,
                            maxLines = 1, style = SingleLineStyle)
                        Spacer(modifier = Modifier.height(2.dp))
                        Text("${formatTime(record.time, "yyyy/MM/dd HH:mm")} · ${formatSize(record.size)}",
                            fontSize = 11.sp, color = AppColors.textTertiary, maxLines = 1, style = SingleLineStyle)
                    }
                    // The trailing slot shows a check state while selecting and the overflow menu
                    // button otherwise; membership in checkedKeys is read again on each
                    // recomposition.
                    if (selectModeState.value) {
                        Icon(if (key in checkedKeys) Icons.Default.CheckCircle else Icons.Default.RadioButtonUnchecked,
                            contentDescription = null, tint = if (key in checkedKeys) AppColors.primary else AppColors.textTertiary, modifier = Modifier.size(22.dp))
                    } else {
                        // This inner clickable consumes its own tap, so opening the menu only
                        // records the row in menuRecordState and does not run the row's click
                        // handler.
                        Box(modifier = Modifier.size(28.dp).clickable { menuRecordState.value = record },
                            contentAlignment = Alignment.Center) {
                            Icon(Icons.Default.MoreVert, contentDescription = "更多",
                                tint = AppColors.textTertiary, modifier = Modifier.size(18.dp))
                        }
                    }
                }
            }
        }
        // The footer appears only while fewer records are shown than the filtered total.
        if (shownCount.value < filtered.size) {
            item(key = "__more__") {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Button(
                        onClick = {
                            val next = (shownCount.value + LOCAL_PAGE_SIZE).coerceAtMost(filtered.size)
                            shownCount.value = next
                        },
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).height(32.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
                    ) { Text("显示更多（${visible.size}/${filtered.size}）", style = SmallButtonText) }
                }
            }
        }
        // The bulk bar is the last list item, so it scrolls with the rows rather than staying
        // pinned.
        item {
            BulkBar(
                checkedCount = checkedKeys.size,
                onToggleSelectMode = { if (selectModeState.value) { selectModeState.value = false; checkedKeys.clear() } else selectModeState.value = true },
            )
        }
    }
}
