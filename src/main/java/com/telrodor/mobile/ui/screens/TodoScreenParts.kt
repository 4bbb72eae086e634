package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.network.Todo
import com.telrodor.mobile.ui.theme.AppColors
import java.time.LocalDate

// ===== 常量：状态、优先级、排序与筛选的文案和颜色 =====

/** Status chips and section headers: label to colour. */
internal val STATUS_DOING = "进行中" to Color(0xFF2F80ED)
internal val STATUS_PENDING = "待启动" to Color(0xFFF2994A)
internal val STATUS_DONE = "已完成" to Color(0xFF27AE60)

/** Index = Todo.priority. */
internal val PRIORITY_LABELS = listOf("普通", "重要", "紧急")

/** Per priority: label, text colour, background colour. */
internal val PRIORITY_COLORS = listOf(
    Triple("普通", Color(0xFF607D8B), Color(0x1F607D8B)),
    Triple("重要", Color(0xFFF2994A), Color(0x1FF2994A)),
    Triple("紧急", Color(0xFFEB5757), Color(0x1FEB5757)),
)

/** Index = TodoUiState.sortOrder (see TodoViewModel.visibleTodos). */
internal val SORT_LABELS = listOf("创建时间", "优先级", "截止日期")

/** Index = the screen's dateFilter (see [matchesDateFilter]). */
internal val DATE_FILTER_LABELS = listOf("全部", "今天到期", "7天内到期", "30天内到期", "未设截止")

/** Index 0 = "all", 1 = "work", 2 = "life" (TodoCategoryFilterLabel). */
internal val CATEGORY_FILTER_LABELS = listOf("全部", "工作", "生活")

/** Whether [t]'s due date falls in date filter [idx]; dates are "yyyy-MM-dd", so text order is date order. */
internal fun matchesDateFilter(t: Todo, idx: Int, today: LocalDate = LocalDate.now()): Boolean {
    val due = t.dueDate
    return when (idx) {
        // Matches only when dueDate equals today's ISO string exactly.
        1 -> due == today.toString()
        2 -> due.isNotBlank() && due <= today.plusDays(7).toString()
        3 -> due.isNotBlank() && due <= today.plusDays(30).toString()
        4 -> due.isBlank()
        else -> true
    }
}

/** Not done and past its due day. */
internal fun isOverdue(t: Todo, today: LocalDate = LocalDate.now()): Boolean =
    t.status != "done" && t.dueDate.isNotBlank() && t.dueDate < today.toString()

// ===== 界面状态的读写（列表部件持有的状态） =====

@Suppress("UNCHECKED_CAST")
private fun <T> MutableState<*>.put(v: T) { (this as MutableState<T>).value = v }

/**
 * Each setter writes through put's unchecked cast, so a value of the wrong type is not caught
 * here. The mismatch surfaces only when a getter casts the value.
 */
internal fun setMainShown(h: MutableState<*>, v: Int) = h.put(v)
/**
 * Fails if the holder's value is not an Int.
 */
internal fun getMainShown(h: MutableState<*>): Int = h.value as Int
internal fun setShowCatSheet(h: MutableState<*>, v: Boolean) = h.put(v)
internal fun setShowDateSheet(h: MutableState<*>, v: Boolean) = h.put(v)
internal fun setShowFilterSheet(h: MutableState<*>, v: Boolean) = h.put(v)
internal fun setDateFilter(h: MutableState<*>, v: Int) = h.put(v)
internal fun setDatePickerTarget(h: MutableState<*>, v: String?) = h.put(v)
internal fun setDeleteTodoConfirm(h: MutableState<*>, v: Todo?) = h.put(v)
internal fun setStatusChangeTodo(h: MutableState<*>, v: Todo?) = h.put(v)
internal fun setStatusFilter(h: MutableState<*>, v: String) = h.put(v)
internal fun setViewDone(h: MutableState<*>, v: Boolean) = h.put(v)
/**
 * Like getMainShown, these reads cast directly; a null or differently typed value makes the cast
 * fail.
 */
internal fun isViewDone(h: MutableState<*>): Boolean = h.value as Boolean
internal fun getStatusFilter(h: MutableState<*>): String = h.value as String
/** How many done todos are shown (doneShown). */
internal fun doneLimit(h: MutableState<*>): Int = h.value as Int

// ===== 卡片与分组标题 =====

/** A composable lambda is a (Composer, Int) -> Unit at run time; the list parts call it so. */
@Suppress("UNCHECKED_CAST")
private fun <T> retype(value: Any): T = value as T

/** Compose's rememberComposableLambda typed for the slot it is handed to (TodoScreenLoadMoreItem's content). */
@Composable
internal fun <T> rememberComposableLambda(key: Int, tracked: Boolean, block: Any): T =
    retype(androidx.compose.runtime.internal.rememberComposableLambda(key, tracked, block))

/** Runs [content] with the [composer] that a list part holds in its plain `invoke`. */
internal fun emit(composer: Composer, content: @Composable () -> Unit) =
    retype<(Composer, Int) -> Unit>(content)(composer, 0)

/** Section title with its count, e.g. "进行中 3". */
@Composable
internal fun SectionHeaderRow(title: String, count: Int, color: Color) {
    // Lays out an 8dp dot in the section colour, then the 14sp title, then the 12sp count, 6dp
    // apart and vertically centred.
    Row(Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        // A 4dp corner radius is half of the 8dp size, so the square draws as a circle.
        Box(Modifier.size(8.dp).background(color, RoundedCornerShape(4.dp)))
        Spacer(Modifier.width(6.dp))
        Text(title, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, color = AppColors.onSurface)
        Spacer(Modifier.width(6.dp))
        // The count is plain text, so a count of 0 still shows "0" next to the title.
        Text("$count", fontSize = 12.sp, color = AppColors.textTertiary)
    }
}

/** [SectionHeaderRow] for parts that hold the composer themselves; [color] as Color.value bits. */
internal fun SectionHeader(title: String, count: Int, color: Long, composer: Composer, changed: Int) =
    emit(composer) { SectionHeaderRow(title, count, Color(color.toULong())) }

/**
 * Same as the Long overload, but takes the Color itself, so no conversion from value bits is
 * needed.
 */
internal fun SectionHeader(title: String, count: Int, color: Color, composer: Composer, changed: Int) =
    emit(composer) { SectionHeaderRow(title, count, color) }

/**
 * One todo: status chip (tap to change), title, priority, category, due date, pending-sync mark,
 * note and latest progress; tap opens the editor; the bin asks to delete.
 */
@Composable
internal fun TodoCardContent(todo: Todo, isPending: Boolean, onStatusClick: () -> Unit, onDelete: () -> Unit, onEdit: () -> Unit) {
    // Any status other than doing or done, including empty or unknown values, shows as 待启动 (not
    // started) in the pending colour.
    val status = when (todo.status) { "doing" -> STATUS_DOING; "done" -> STATUS_DONE; else -> STATUS_PENDING }
    // Tapping anywhere on the card runs onEdit, the same action as the edit icon button.
    Card(
        Modifier.fillMaxWidth().padding(vertical = 4.dp).clickable(onClick = onEdit),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.surface),
    ) {
        // No end padding is set, so the edit and delete buttons reach the card's end edge.
        Row(Modifier.padding(start = 12.dp, top = 10.dp, bottom = 10.dp), verticalAlignment = Alignment.Top) {
            // weight(1f) gives the text column all the width the two icon buttons leave.
            Column(Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    Text(status.first, fontSize = 11.sp, color = status.second,
                        modifier = Modifier.background(status.second.copy(alpha = 0.12f), RoundedCornerShape(6.dp))
                            .clickable(onClick = TodoCardStatusAction(onStatusClick)).padding(horizontal = 6.dp, vertical = 2.dp))
                    // weight(1f, fill = false) lets a long title shrink and ellipsize on one line,
                    // while a short title keeps its natural width.
                    Text(todo.title, fontSize = 15.sp, fontWeight = FontWeight.Medium, color = AppColors.onSurface,
                        maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f, fill = false))
                }
                // Second line of metadata: the priority tag, then optional category, due date and
                // pending-sync marks, 6dp apart.
                Row(Modifier.padding(top = 4.dp), horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                    // The priority is clamped to 0..2 before indexing. For example, priority 5
                    // shows 紧急 (urgent) and -1 shows 普通 (normal), instead of failing on the index.
                    val (pLabel, fg, bg) = PRIORITY_COLORS[todo.priority.coerceIn(0, PRIORITY_COLORS.size - 1)]
                    Text(pLabel, fontSize = 10.sp, color = fg, modifier = Modifier.background(bg, RoundedCornerShape(4.dp)).padding(horizontal = 4.dp))
                    // Only work and life get a category tag; any other value, including empty,
                    // shows none.
                    when (todo.category) { "work" -> "工作"; "life" -> "生活"; else -> null }?.let {
                        Text(it, fontSize = 10.sp, color = AppColors.onSurfaceVariant)
                    }
                    if (todo.dueDate.isNotBlank()) {
                        Text("截止 ${todo.dueDate}", fontSize = 11.sp, color = if (isOverdue(todo)) AppColors.error else AppColors.textTertiary)
                    }
                    if (isPending) Text("待同步", fontSize = 10.sp, color = AppColors.primary)
                }
                // A blank note leaves this line out entirely; a non-blank note is capped at two
                // lines with an ellipsis.
                if (todo.note.isNotBlank()) {
                    Text(todo.note, fontSize = 12.sp, color = AppColors.onSurfaceVariant, maxLines = 2, overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.padding(top = 4.dp))
                }
                // Shows only the progress entry with the largest ts, and the first one when
                // several share it. With no progresses, maxByOrNull gives null and the line is
                // left out.
                todo.progresses.maxByOrNull { it.ts }?.let {
                    Text("最新进度：${it.text}", fontSize = 11.sp, color = AppColors.textTertiary, maxLines = 1, overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.padding(top = 2.dp))
                }
            }
            // The description is set on the button itself, since the icon objects pass null as
            // their second argument.
            IconButton(onClick = onEdit, modifier = Modifier.semantics { contentDescription = "编辑" }) { TodoCardEditIcon(currentComposer, 0) }
            // Runs onDelete directly on tap; any confirmation step depends on the action the
            // caller supplies.
            IconButton(onClick = onDelete, modifier = Modifier.semantics { contentDescription = "删除" }) { TodoCardDeleteIcon(currentComposer, 0) }
        }
    }
}

/** [TodoCardContent] for the row parts, which hold the composer themselves. */
internal fun TodoCard(todo: Todo, isPending: Boolean, onStatusClick: () -> Unit, onDelete: () -> Unit, onEdit: () -> Unit,
                      composer: Composer, changed: Int, default: Int) =
    emit(composer) { TodoCardContent(todo, isPending, onStatusClick, onDelete, onEdit) }

/** The done list's 加载更多 (+30 rows per tap), for [DoneMoreItemContent], which holds doneShown untyped. */
@Suppress("UNCHECKED_CAST")
internal class ShowMoreAction(doneShown: MutableState<*>) : () -> Unit by TodoLoadMoreDoneAction(doneShown as MutableState<Int>)
