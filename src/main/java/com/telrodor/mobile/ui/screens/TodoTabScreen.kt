@file:OptIn(ExperimentalMaterial3Api::class)

package com.telrodor.mobile.ui.screens

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Computer
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.telrodor.mobile.network.Todo
import com.telrodor.mobile.network.TodoProgress
import com.telrodor.mobile.ui.components.PairConnectDialog
import com.telrodor.mobile.ui.theme.AppColors
import com.telrodor.mobile.ui.viewmodel.PairViewModel
import com.telrodor.mobile.ui.viewmodel.TodoUiState
import com.telrodor.mobile.ui.viewmodel.TodoViewModel

/**
 * The 待办 tab: the todo list with search, status/date/category filters and sort, the done list,
 * the add dialog, the edit sheet and the status/delete confirmations. The list parts
 * ([TodoListBuilder], [TodoLazyColumnContent], [TodoLazyListBuilder]) and the actions are
 * separate classes; this joins them.
 */
@Composable
fun TodoScreen(navController: NavController) {
    val ctx = LocalContext.current
    // remember makes getInstance run once while this screen stays in composition, not on every
    // recomposition; the same holds for the pairing view model below.
    val vm = remember { TodoViewModel.getInstance(ctx) }
    val pairVm = remember { PairViewModel.getInstance(ctx) }
    val state by vm.state.collectAsState()
    val pairSt by pairVm.state.collectAsState()
    // The PC counts as reachable only when it is both paired and online; this flag sets the
    // computer icon tint, shows the offline banner and is handed to the refresh action.
    val online = pairSt.connected && pairSt.online

    val viewDone = remember { mutableStateOf(false) }
    // An empty string means no status filter; the chips set it to doing, pending or overdue, and
    // the list switch below treats any other non-empty value as overdue.
    val statusFilter = remember { mutableStateOf("") }
    // How many main (doing plus pending) and done items show at first, 40 and 30; the list
    // builders and the filter actions receive these holders themselves.
    val mainShown = remember { mutableStateOf(40) }
    val doneShown = remember { mutableStateOf(30) }
    // An index into DATE_FILTER_LABELS, chosen in the date sheet and applied by matchesDateFilter;
    // it starts at 0.
    val dateFilter = remember { mutableStateOf(0) }
    val showDateSheet = remember { mutableStateOf(false) }
    val showCatSheet = remember { mutableStateOf(false) }
    val showFilterSheet = remember { mutableStateOf(false) }
    val statusChangeTodo = remember { mutableStateOf<Todo?>(null) }
    val deleteTodoConfirm = remember { mutableStateOf<Todo?>(null) }
    // Tells the shared date picker which form to write to: the add dialog sets "new", the edit
    // sheet sets "edit", and null hides the picker.
    val datePickerTarget = remember { mutableStateOf<String?>(null) }
    val showConnectDialog = remember { mutableStateOf(false) }

    // 到期提醒要发通知：进入待办时请求一次通知权限，结果不影响本页
    val permAsked = rememberSaveable(init = PermAskedDefault)
    // The launcher is registered during composition so that the effect below can launch it.
    val notifPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(), NotifPermResultHandler)
    LaunchedEffect(Unit) {
        // Key Unit runs this once each time the screen enters composition; it skips if the request
        // was already made in this saved state, below API 33 where POST_NOTIFICATIONS is not a
        // runtime permission, or when the permission is already granted.
        if (!permAsked.value && Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(ctx,
                Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // The flag is set before launching, so a recomposition or activity recreation while
            // the system prompt is up does not ask a second time.
            permAsked.value = true
            notifPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    // 可见时开启 10 秒实时刷新，离开时关闭
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // Only resume and pause switch polling; create, start, stop and destroy leave it
                // as it is, and a stop always follows a pause that has already turned it off.
                Lifecycle.Event.ON_RESUME -> vm.setPollingEnabled(true)
                Lifecycle.Event.ON_PAUSE -> vm.setPollingEnabled(false)
                else -> {}
            }
        }
        // If the owner is already resumed, adding the observer replays the missed events up to the
        // current state, so polling starts right away.
        lifecycleOwner.lifecycle.addObserver(observer)
        TodoObserverDisposable(lifecycleOwner, observer, vm)
    }

    // 搜索、分类、排序在 ViewModel；日期与状态在本页
    val base = TodoViewModel.visibleTodos(state).filter { matchesDateFilter(it, dateFilter.value) }
    // Each item of base lands in exactly one bucket: doing, done, or pending, and pending takes
    // every other status value, unknown ones included.
    val doing = base.filter { it.status == "doing" }
    val pending = base.filter { it.status != "doing" && it.status != "done" }
    // Counts every doing and pending item, not only the shown ones, and goes to the list builder
    // next to the slices.
    val totalMain = doing.size + pending.size
    // The mainShown budget goes to doing first and pending gets the remainder: with 40 shown, 25
    // doing and 30 pending, all 25 doing and 15 pending appear; with 50 doing, 40 doing and no
    // pending appear.
    val doingShown = doing.take(mainShown.value)
    // coerceAtLeast keeps take from throwing, because take rejects a negative count, which would
    // occur if mainShown ever dropped below zero.
    val pendingShown = pending.take((mainShown.value - doingShown.size).coerceAtLeast(0))
    // Only the done list is re-sorted here, by CompletedOrUpdatedComparator; the full sorted list
    // goes along with the visible slice.
    val doneSorted = base.filter { it.status == "done" }.sortedWith(CompletedOrUpdatedComparator())
    val doneVisible = doneSorted.take(doneShown.value)

    Scaffold(
        floatingActionButton = {
            FloatingActionButton(onClick = TodoScreenShowAddDialogAction(vm), containerColor = AppColors.primary,
                modifier = Modifier.semantics { contentDescription = "新建待办" }) {
                TodoAddIcon(currentComposer, 0)
            }
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(horizontal = 14.dp)) {
            Row(Modifier.fillMaxWidth().padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("待办", fontSize = 20.sp, fontWeight = FontWeight.Bold, color = AppColors.onSurface, modifier = Modifier.weight(1f))
                if (state.syncing) Text("同步中…", fontSize = 12.sp, color = AppColors.textTertiary)
                // This only sets the flag to true; the connect dialog at the end closes through
                // its own dismiss callback.
                IconButton(onClick = TodoShowConnectDialogAction(showConnectDialog)) {
                    Icon(Icons.Filled.Computer, "连接电脑", tint = if (online) AppColors.primary else AppColors.textTertiary)
                }
                // The action captures online as it stands in this composition, together with the
                // done view, the paging, the date and status holders and the view model.
                IconButton(onClick = TodoResetFiltersAction(vm, online, viewDone, doneShown, mainShown, dateFilter, statusFilter)) {
                    Icon(Icons.Filled.Refresh, "刷新", tint = AppColors.onSurfaceVariant)
                }
            }
            // While offline, the whole banner is also a button that opens the same connect dialog
            // as the computer icon.
            if (!online) {
                Surface(onClick = TodoOfflineBannerConnectAction(showConnectDialog), shape = RoundedCornerShape(8.dp),
                    color = AppColors.error.copy(alpha = 0.08f), modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                    Text("未连接电脑，修改将保存在本机，连接后自动同步", fontSize = 12.sp, color = AppColors.error,
                        modifier = Modifier.padding(10.dp))
                }
            }
            OutlinedTextField(
                value = state.searchQuery,
                onValueChange = TodoSearchQueryChange(vm),
                placeholder = { TodoSearchPlaceholder(currentComposer, 0) },
                trailingIcon = if (state.searchQuery.isNotEmpty()) { { TodoSearchClearButton(vm)(currentComposer, 0) } } else null,
                singleLine = true,
                modifier = Modifier.fillMaxWidth().testTag("todo_search"),
            )
            Row(Modifier.fillMaxWidth().padding(top = 6.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                val sf = statusFilter.value
                // Each chip's action gets whether it is selected now, so one click can tell
                // selecting from deselecting; the status chips also get viewDone, statusFilter and
                // mainShown.
                FilterChip(sf == "doing", TodoFilterDoingClick(sf == "doing", viewDone, statusFilter, mainShown), { Text("进行中") })
                FilterChip(sf == "pending", TodoFilterPendingClick(sf == "pending", viewDone, statusFilter, mainShown), { Text("待启动") })
                FilterChip(sf == "overdue", TodoFilterOverdueClick(sf == "overdue", viewDone, statusFilter, mainShown), { Text("逾期") })
                // Done is a separate view held in viewDone rather than a status filter value,
                // though its toggle also receives statusFilter.
                FilterChip(viewDone.value, TodoViewDoneToggle(statusFilter, viewDone), { Text("已完成") })
            }
            Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each surface only opens its sheet; the labels show the current choice, the date
                // from the local holder and the category and sort from view model state.
                Surface(onClick = TodoShowDateSheetClick(showDateSheet), shape = RoundedCornerShape(8.dp)) {
                    Box(Modifier.padding(6.dp)) { TodoDateFilterLabel(dateFilter)(currentComposer, 0) }
                }
                Surface(onClick = TodoShowCategorySheetAction(showCatSheet), shape = RoundedCornerShape(8.dp)) {
                    Box(Modifier.padding(6.dp)) { TodoCategoryFilterLabel(state)(currentComposer, 0) }
                }
                Surface(onClick = TodoShowFilterSheetAction(showFilterSheet), shape = RoundedCornerShape(8.dp)) {
                    Box(Modifier.padding(6.dp)) { TodoSortOrderLabel(state)(currentComposer, 0) }
                }
            }
            val sf = statusFilter.value
            // viewDone takes priority over any status filter, then a non-empty status filter, and
            // otherwise the combined doing and pending list shows.
            when {
                viewDone.value -> LazyColumn(Modifier.fillMaxSize(),
                    content = TodoLazyListBuilder(doneVisible, doneSorted, state, statusChangeTodo, deleteTodoConfirm, vm, doneShown))
                sf != "" -> {
                    // Doing and pending reuse the shared label and colour pairs; only the overdue
                    // case builds its pair here.
                    val (headerName, headerColor) = when (sf) {
                        "doing" -> STATUS_DOING
                        "pending" -> STATUS_PENDING
                        else -> "已逾期" to AppColors.error
                    }
                    // The overdue list is filtered from all of base, not from doing or pending, so
                    // which statuses it holds depends on isOverdue.
                    val mainList = when (sf) {
                        "doing" -> doing
                        "pending" -> pending
                        else -> base.filter { isOverdue(it) }
                    }
                    // The header colour is passed as its packed Color value converted to Long, and
                    // the full list goes with the slice cut at mainShown.
                    LazyColumn(Modifier.fillMaxSize(), content = TodoLazyColumnContent(mainList.take(mainShown.value), mainList,
                        headerName, headerColor.value.toLong(), statusFilter, state, statusChangeTodo, deleteTodoConfirm, vm, mainShown))
                }
                else -> LazyColumn(Modifier.fillMaxSize(), content = TodoListBuilder(doingShown, pendingShown, totalMain, doing, state,
                    statusChangeTodo, deleteTodoConfirm, vm, pending, mainShown))
            }
        }
    }

    // Each sheet shows while its flag is true; the dismiss lambda clears the flag, and each row
    // action receives the same flag.
    if (showDateSheet.value) {
        ChoiceSheet("按截止时间筛选", DATE_FILTER_LABELS, dateFilter.value, { showDateSheet.value = false }) { i ->
            DateFilterSelect(i, dateFilter, mainShown, showDateSheet)
        }
    }
    if (showCatSheet.value) {
        // keys lines up index by index with CATEGORY_FILTER_LABELS; an unknown categoryFilter
        // gives indexOf -1, so no row is highlighted.
        val keys = listOf("all", "work", "life")
        ChoiceSheet("按类型筛选", CATEGORY_FILTER_LABELS, keys.indexOf(state.categoryFilter), { showCatSheet.value = false }) { i ->
            CategorySelect(vm, keys[i], mainShown, showCatSheet)
        }
    }
    if (showFilterSheet.value) {
        // sortOrder is used directly as the highlighted row index and is passed back as the picked
        // index, so it must match the order of SORT_LABELS.
        ChoiceSheet("排序方式", SORT_LABELS, state.sortOrder, { showFilterSheet.value = false }) { i ->
            FilterSortSelect(vm, i, showFilterSheet)
        }
    }

    statusChangeTodo.value?.let { todo ->
        AlertDialog(
            onDismissRequest = ClearStatusChange(statusChangeTodo),
            title = { Text("更改状态") },
            text = {
                Column {
                    Text(todo.title, fontSize = 14.sp, modifier = Modifier.padding(bottom = 8.dp))
                    listOf("doing" to STATUS_DOING, "pending" to STATUS_PENDING, "done" to STATUS_DONE)
                        .filter { it.first != todo.status }
                        .forEach { (next, label) ->
                            TextButton(onClick = StatusChangeConfirm(vm, todo, next, statusChangeTodo)) {
                                // label is a label and colour pair: first is the shown text,
                                // second its colour.
                                Text("改为${label.first}", color = label.second)
                            }
                        }
                }
            },
            confirmButton = {},
            dismissButton = { TextButton(onClick = ClearStatusChange(statusChangeTodo)) { TodoStatusCancelLabel.content() } },
        )
    }
    deleteTodoConfirm.value?.let { todo ->
        AlertDialog(
            onDismissRequest = ClearDeleteConfirm(deleteTodoConfirm),
            title = { TodoDeleteDialogTitle.content() },
            text = { Text("确定删除「${todo.title}」？") },
            confirmButton = { Button(onClick = DeleteConfirm(vm, todo, deleteTodoConfirm)) { TodoDeleteConfirmLabel.content(this) } },
            dismissButton = { TextButton(onClick = ClearDeleteConfirm(deleteTodoConfirm)) { TodoDeleteCancelLabel.content() } },
        )
    }
    // Any message in the view model state shows in a blocking dialog until ClearMessage runs, from
    // either the OK button or dismissal.
    state.msg?.let { msg ->
        AlertDialog(
            onDismissRequest = ClearMessage(vm),
            title = { TodoMessageDialogTitle.content() },
            text = { Text(msg) },
            confirmButton = { Button(onClick = ClearMessage(vm)) { TodoMessageOkLabel.content(this) } },
        )
    }
    // The add dialog and the edit sheet follow view model state, not local holders, and both share
    // datePickerTarget with the picker below.
    if (state.showAddDialog) TodoAddDialog(vm, state, datePickerTarget)
    state.editingTodo?.let { TodoEditSheet(vm, state, it, datePickerTarget) }

    // Because dpState is remembered inside this let block, it is created fresh each time the
    // picker opens and so starts with no date selected.
    datePickerTarget.value?.let { target ->
        val dpState = rememberDatePickerState()
        // DatePickSave receives the target string, so one picker serves both the add and the edit
        // form.
        DatePickerDialog(
            onDismissRequest = ClearDatePickerTarget(datePickerTarget),
            confirmButton = { TextButton(onClick = DatePickSave(dpState, target, vm, datePickerTarget)) { TodoDatePickerConfirmLabel.content(this) } },
            dismissButton = { TextButton(onClick = ClearDatePickerTarget(datePickerTarget)) { TodoDatePickerCancelLabel(this, currentComposer, 0) } },
        ) {
            DatePicker(dpState, title = { TodoDatePickerTitle(currentComposer, 0) }, headline = { DatePickerLabel(dpState)() })
        }
    }

    // Always composed, with visibility taken from the flag; the trailing lambda navigates to the
    // qr_scan route.
    PairConnectDialog(pairVm, showConnectDialog.value, { showConnectDialog.value = false }) { navController.navigate("qr_scan") }
}

/** A bottom sheet of labelled choices; [onPick] builds the part that applies choice i. */
@Composable
private fun ChoiceSheet(title: String, labels: List<String>, selected: Int, onDismiss: () -> Unit, onPick: (Int) -> () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.padding(horizontal = 20.dp).padding(bottom = 24.dp)) {
            Text(title, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(bottom = 8.dp))
            // selected only controls the highlight; onPick(i) is called during composition for
            // every row, building each row's click action up front.
            labels.forEachIndexed { i, label ->
                Text(label, fontSize = 15.sp, color = if (i == selected) AppColors.primary else AppColors.onSurface,
                    modifier = Modifier.fillMaxWidth().clickable(onClick = onPick(i)).padding(vertical = 12.dp))
            }
        }
    }
}

/** Priority picker of the add dialog and the edit sheet (PriorityFieldContent + PriorityMenuContent). */
@Composable
private fun PriorityPicker(value: Int, onChange: (Int) -> Unit) {
    // Each picker keeps its own expanded flag, so the menus in the add dialog and the edit sheet
    // open independently.
    val expanded = remember { mutableStateOf(false) }
    Box {
        Box(Modifier.fillMaxWidth().clickable(onClick = PriorityExpandTrueAction(expanded))) { PriorityFieldContent(value, expanded)() }
        DropdownMenu(expanded.value, onDismissRequest = PriorityExpandFalseAction(expanded)) {
            PriorityMenuContent(onChange, value, expanded)(this)
        }
    }
}

/** Category picker: 工作 / 生活. */
@Composable
private fun CategoryPicker(value: String, onChange: (String) -> Unit) {
    val expanded = remember { mutableStateOf(false) }
    val labels = listOf("work" to "工作", "life" to "生活")
    Box {
        Column(Modifier.fillMaxWidth().clickable(onClick = CategoryExpandTrueAction(expanded)).padding(horizontal = 14.dp, vertical = 12.dp)) {
            Text("类型", fontSize = 10.sp, color = AppColors.textTertiary)
            // Any value other than work or life, an empty one included, shows 未分类.
            Text(labels.firstOrNull { it.first == value }?.second ?: "未分类", fontSize = 15.sp, color = AppColors.onSurface)
        }
        // A pick reports the key (work or life), not the label, and then closes the menu.
        DropdownMenu(expanded.value, onDismissRequest = { expanded.value = false }) {
            labels.forEach { (key, label) ->
                DropdownMenuItem(text = { Text(label) }, onClick = { onChange(key); expanded.value = false })
            }
        }
    }
}

/**
 * Clickable due-date row that shows 未设置 when the value is blank; the caller's onPick decides what
 * a click opens.
 */
@Composable
private fun DueDateRow(value: String, onPick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onPick).padding(horizontal = 14.dp, vertical = 12.dp)) {
        Text("截止日期", fontSize = 14.sp, color = AppColors.onSurfaceVariant, modifier = Modifier.weight(1f))
        Text(value.ifBlank { "未设置" }, fontSize = 14.sp, color = AppColors.onSurface)
    }
}

/** 新建待办 dialog (opened by the FAB). */
@Composable
private fun TodoAddDialog(vm: TodoViewModel, state: TodoUiState, datePickerTarget: MutableState<String?>) {
    AlertDialog(
        onDismissRequest = { vm.showAddDialog(false) },
        title = { Text("新建待办") },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                OutlinedTextField(state.newTitle, vm::updateNewTitle, Modifier.fillMaxWidth().testTag("todo_new_title"),
                    label = { TodoNewTitleLabel(currentComposer, 0) }, placeholder = { TodoNewTitlePlaceholder(currentComposer, 0) }, singleLine = true)
                OutlinedTextField(state.newNote, vm::updateNewNote, Modifier.fillMaxWidth().testTag("todo_new_note"),
                    label = { TodoNewNoteLabel(currentComposer, 0) })
                PriorityPicker(state.newPriority, vm::updateNewPriority)
                CategoryPicker(state.newCategory, vm::updateNewCategory)
                DueDateRow(state.newDueDate) { datePickerTarget.value = "new" }
            }
        },
        confirmButton = { Button(onClick = vm::addTodo) { Text("添加") } },
        dismissButton = { TextButton(onClick = { vm.showAddDialog(false) }) { Text("取消") } },
    )
}

/** 待办编辑底部弹窗: fields, progress notes (add / edit / delete) and save. */
@Composable
private fun TodoEditSheet(vm: TodoViewModel, state: TodoUiState, todo: Todo, datePickerTarget: MutableState<String?>) {
    // The progress dialogs and the input text are local to this sheet and are lost when the sheet
    // leaves composition.
    val deletingProgress = remember { mutableStateOf<TodoProgress?>(null) }
    val editingProgress = remember { mutableStateOf<TodoProgress?>(null) }
    val progressText = remember { mutableStateOf("") }
    // Dismissing the sheet cancels the edit, just as the 取消 button does.
    ModalBottomSheet(onDismissRequest = vm::cancelEdit) {
        Column(Modifier.padding(horizontal = 20.dp).padding(bottom = 24.dp).verticalScroll(rememberScrollState())) {
            Text("编辑待办", fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            OutlinedTextField(state.editTitle, vm::updateEditTitle, Modifier.fillMaxWidth().testTag("todo_edit_title"),
                label = { Text("标题") }, singleLine = true)
            OutlinedTextField(state.editNote, vm::updateEditNote, Modifier.fillMaxWidth().testTag("todo_edit_note"), label = { Text("内容") })
            PriorityPicker(state.editPriority, vm::updateEditPriority)
            CategoryPicker(state.editCategory, vm::updateEditCategory)
            DueDateRow(state.editDueDate) { datePickerTarget.value = "edit" }
            Text("进度", fontSize = 14.sp, fontWeight = FontWeight.Medium, modifier = Modifier.padding(top = 8.dp))
            todo.progresses.sortedBy { it.ts }.forEach { p ->
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(p.text, fontSize = 13.sp, modifier = Modifier.weight(1f).clickable { editingProgress.value = p })
                    TextButton(onClick = { deletingProgress.value = p }) { Text("删除", color = AppColors.error, fontSize = 12.sp) }
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(progressText.value, { progressText.value = it }, Modifier.weight(1f).testTag("todo_progress_input"),
                    placeholder = { Text("记录新进度") }, singleLine = true)
                Spacer(Modifier.width(8.dp))
                // The input is cleared right after its text goes to addProgress, even when that
                // text is blank.
                TextButton(onClick = { vm.addProgress(progressText.value); progressText.value = "" }) { Text("添加进度") }
            }
            Row(Modifier.fillMaxWidth().padding(top = 12.dp), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = vm::cancelEdit) { Text("取消") }
                Button(onClick = TodoEditSheetConfirmAction(vm::saveEdit)) { Text("保存") }
            }
        }
    }
    // The delete dialog shows while an entry is held; the confirm action gets deleteProgress, the
    // entry and the holder.
    deletingProgress.value?.let { p ->
        AlertDialog(
            onDismissRequest = { deletingProgress.value = null },
            title = { Text("删除进度") },
            text = { Text(p.text) },
            confirmButton = { Button(onClick = TodoEditSheetDeleteProgressAction(vm::deleteProgress, p, deletingProgress)) { Text("删除") } },
            dismissButton = { TextButton(onClick = { deletingProgress.value = null }) { Text("取消") } },
        )
    }
    // remember(p) restarts the edit text from the entry's own text whenever a different entry is
    // opened.
    editingProgress.value?.let { p ->
        val text = remember(p) { mutableStateOf(p.text) }
        // editProgress receives the entry's ts, its old text and the new text, and the dialog
        // closes right after the call.
        AlertDialog(
            onDismissRequest = { editingProgress.value = null },
            title = { Text("修改进度") },
            text = { OutlinedTextField(text.value, { text.value = it }, Modifier.testTag("todo_progress_edit")) },
            confirmButton = { Button(onClick = { vm.editProgress(p.ts, p.text, text.value); editingProgress.value = null }) { Text("保存") } },
            dismissButton = { TextButton(onClick = { editingProgress.value = null }) { Text("取消") } },
        )
    }
}
