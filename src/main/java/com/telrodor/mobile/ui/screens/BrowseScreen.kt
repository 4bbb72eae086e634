/*
 * Renders the PC-browsing screen in Compose: BrowseScreen reads the BrowseViewModel and
 * PairViewModel state flows and shows a connect prompt while the PC is offline. Once it is online,
 * the screen shows a search field, a path bar and then a spinner, an error or empty message, or a
 * lazy list of ListItemFile rows. Screen-local flags live in remembered MutableState holders:
 * search text, sort sheet, long-pressed entry, action message, connect dialog and scan origin. The
 * set* helpers write those holders and they are handed to callback objects, and the sheet and
 * dialogs at the end of BrowseScreen appear only while their holder is set. Scan results reach the
 * screen through PairScanResultBus, and openFileEntry turns a fetched file into a preview or a
 * toast.
 */
package com.telrodor.mobile.ui.screens

import android.content.Context
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Computer
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.telrodor.mobile.ui.components.PairConnectDialog
import com.telrodor.mobile.ui.components.FolderIcon
import com.telrodor.mobile.ui.components.RemoteFileThumb
import com.telrodor.mobile.ui.navigation.PairScanResultBus
import com.telrodor.mobile.ui.theme.AppColors
import com.telrodor.mobile.ui.viewmodel.BrowseViewModel
import com.telrodor.mobile.ui.viewmodel.FileEntry
import com.telrodor.mobile.ui.viewmodel.PairViewModel
import com.telrodor.mobile.util.formatTime

// 单例内容（ComposableSingletonsBrowseScreen）按这些名字引用各对象
internal typealias BrowseScreenLambda1 = `ComposableSingletons$BrowseScreenKt$1`
internal typealias BrowseScreenLambda2 = `ComposableSingletons$BrowseScreenKt$2`
internal typealias BrowseScreenLambda3 = `ComposableSingletons$BrowseScreenKt$3`
internal typealias BrowseScreenLambda4 = `ComposableSingletons$BrowseScreenKt$4`
internal typealias BrowseScreenLambda5 = `ComposableSingletons$BrowseScreenKt$5`
internal typealias BrowseScreenLambda6 = `ComposableSingletons$BrowseScreenKt$6`
internal typealias BrowseScreenLambda7 = `ComposableSingletons$BrowseScreenKt$7`
internal typealias BrowseScreenLambda8 = `ComposableSingletons$BrowseScreenKt$8`
internal typealias BrowseScreenLambda10 = `ComposableSingletons$BrowseScreenKt$10`
internal typealias BrowseScreenLambda11 = `ComposableSingletons$BrowseScreenKt$11`

/**
 * Each setter only assigns the holder's value; because the holder is Compose snapshot state, every
 * composable that read it is recomposed after the write.
 */
internal fun setSearchText(holder: MutableState<String>, v: String) { holder.value = v }
internal fun setShowSortSheet(holder: MutableState<Boolean>, v: Boolean) { holder.value = v }
internal fun setLongPressEntry(holder: MutableState<FileEntry?>, v: FileEntry?) { holder.value = v }
internal fun setShowActionMsg(holder: MutableState<String?>, v: String?) { holder.value = v }

/**
 * A composable lambda of the singletons, typed for a content slot. It implements every
 * function arity, so it is handed on unchecked.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> slot(lambda: Any): T = lambda as T

/**
 * One row of the PC listing: folder glyph or thumbnail, name, size and time; a spinner while this
 * file downloads.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ListItemFile(
    entry: FileEntry,
    downloading: Boolean,
    getThumb: suspend (String) -> ByteArray?,
    onClick: () -> Unit,
    onLongPress: () -> Unit,
) {
    // The clickable is placed before the padding, so the whole padded row is the touch target: a
    // tap calls onClick and a long press calls onLongPress.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(onClick = onClick, onLongClick = onLongPress)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only files get a thumbnail; the entry path and name are passed through with getThumb,
        // which fetches the bytes.
        if (entry.isDir) FolderIcon(size = 36.dp) else RemoteFileThumb(entry.path, entry.name, getThumb, size = 36.dp)
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(entry.name, color = AppColors.onSurface, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // A modified value of zero or below counts as unknown and leaves time empty. For
            // example, a folder with modified 0 gets an empty info line and shows no second line,
            // while a file with modified 0 gets its size followed by two spaces, which trim()
            // removes.
            val time = if (entry.modified > 0) formatTime(entry.modified, "yyyy-MM-dd HH:mm") else ""
            val info = if (entry.isDir) time else "${formatFileSize(entry.size)}  $time"
            if (info.isNotBlank()) Text(info.trim(), color = AppColors.textTertiary, fontSize = 11.sp)
        }
        when {
            // The branches are checked in order, so a downloading folder shows the spinner instead
            // of the arrow, and a file that is not downloading shows nothing in this trailing
            // slot.
            downloading -> CircularProgressIndicator(Modifier.size(18.dp), color = AppColors.primary, strokeWidth = 2.dp)
            entry.isDir -> Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, Modifier.size(18.dp), tint = AppColors.textTertiary)
        }
    }
}

/** Fetches PC file [entry] into the cache and opens it in a viewer; a toast tells a failure. */
internal fun openFileEntry(vm: BrowseViewModel, ctx: Context, entry: FileEntry) {
    // The callback gets either a file or a message: a non-null file goes to previewFile, and
    // otherwise msg is shown as a short toast.
    vm.fetchForPreview(entry.path, entry.name) { file, msg ->
        if (file != null) previewFile(ctx, file) else Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()
    }
}

/**
 * The 电脑 tab: the paired PC's folders with search, path bar, sort, paging, preview and download;
 * asks to connect first when the PC is not online.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BrowseScreen(navController: NavController) {
    val ctx = LocalContext.current
    // remember keeps the same view-model instance across recompositions, so getInstance runs only
    // on first composition.
    val vm = remember { BrowseViewModel.getInstance(ctx) }
    val state by vm.state.collectAsState()
    val pairVm = remember { PairViewModel.getInstance(ctx) }
    val pairSt by pairVm.state.collectAsState()
    // Both flags must hold; a PC that is connected but not online still gets the offline prompt,
    // whose text then reads 电脑不在线.
    val online = pairSt.connected && pairSt.online
    val labels = ComposableSingletonsBrowseScreen

    // The field is seeded from the query stored in the view model, so re-entering the screen shows
    // the previous search; remember evaluates this only once.
    val searchText = remember { mutableStateOf(vm.state.value.searchQuery) }
    val showSortSheet = remember { mutableStateOf(false) }
    val longPressEntry = remember { mutableStateOf<FileEntry?>(null) }
    val showActionMsg = remember { mutableStateOf<String?>(null) }
    val showConnectDialog = remember { mutableStateOf(false) }
    // Set when a pairing attempt comes from a QR scan, so the result effect below can tell
    // scan-started pairing from others.
    val pairFromScan = remember { mutableStateOf(false) }

    // 电脑在线时加载当前目录
    LaunchedEffect(online) { if (online) vm.loadDir(vm.state.value.currentPath, reset = true) }
    // 返回键返回上级
    BackHandler(enabled = online && state.currentPath.isNotEmpty(), onBack = GoBackAction(vm))
    // 本页显示时接收扫码结果（含离开期间扫到的）
    DisposableEffect(Unit) {
        // The handler gets the pair view model and both holders, so a scan result can start
        // pairing and flag its origin.
        val handler = PairScanResultHandler(pairVm, pairFromScan, showConnectDialog)
        // Registering replaces whatever receiver was on the bus; onDispose clears it again only if
        // it is still this handler.
        PairScanResultBus.result = handler
        // A result scanned while this screen was not shown is taken from the bus and handed to the
        // handler at once, so it is not lost.
        PairScanResultBus.consumePending()?.let(handler)
        // 切换页面时新页面可能已登记自己的接收者，只清除本页的
        onDispose { if (PairScanResultBus.result === handler) PairScanResultBus.result = null }
    }
    // 扫码配对失败时打开弹窗显示原因（成功时由连接弹窗自己关闭）
    LaunchedEffect(pairSt.result) {
        // The effect reruns whenever the result object changes; a null result means no pairing has
        // finished, so nothing happens.
        val r = pairSt.result ?: return@LaunchedEffect
        // Only a failed pairing that began from a scan reopens the connect dialog. The flag is
        // cleared after every result, so a later result from another source cannot reopen it.
        if (!r.ok && pairFromScan.value) setShowConnectDialog(showConnectDialog, true)
        setPairFromScan(pairFromScan, false)
    }

    Column(Modifier.fillMaxSize().background(AppColors.background)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp, top = 8.dp, bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("电脑", color = AppColors.onSurface, fontSize = 20.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            // The remembered action object stays the same across recompositions, so the button
            // does not get a new callback each time.
            IconButton(onClick = remember { ShowConnectDialogNestedAction(showConnectDialog) }) {
                Icon(Icons.Filled.Computer, "连接电脑", tint = if (online) AppColors.primary else AppColors.textTertiary)
            }
        }
        // While offline, the search field, path bar and listing are not composed at all, only this
        // prompt.
        if (!online) {
            Column(
                modifier = Modifier.fillMaxSize().padding(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                Text(if (pairSt.connected) "电脑不在线" else "未连接电脑", color = AppColors.onSurface, fontSize = 16.sp)
                Spacer(Modifier.height(6.dp))
                Text("连接电脑后可浏览和下载电脑上的文件", color = AppColors.textTertiary, fontSize = 13.sp)
                Spacer(Modifier.height(16.dp))
                // The button content comes from the shared singletons, cast to the slot's type by
                // slot().
                Button(onClick = remember { ShowConnectDialogFlagAction(showConnectDialog) }, content = slot(labels.lambda_1))
            }
        } else {
            OutlinedTextField(
                value = searchText.value,
                onValueChange = SearchChangeHandler(vm, searchText),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                placeholder = slot(labels.lambda_2),
                leadingIcon = slot(labels.lambda_3),
                trailingIcon = if (searchText.value.isNotEmpty()) ({ ClearSearchContent(vm, searchText)() }) else null,
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
            )
            // PathBarContent builds a composable from the current state, and the trailing () draws
            // it here.
            PathBarContent(state, vm, showSortSheet)()
            Box(Modifier.fillMaxSize()) {
                when {
                    // Loading wins over everything else, so a stale error or listing is hidden
                    // while a directory loads.
                    state.loading -> CircularProgressIndicator(Modifier.align(Alignment.Center), color = AppColors.primary)
                    state.error != null || state.entries.isEmpty() -> Column(
                        modifier = Modifier.align(Alignment.Center).padding(24.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // An error message takes precedence. Without one, an empty listing reads
                        // as no matches when a search is active and as an empty folder otherwise.
                        val msg = state.error ?: if (state.searchQuery.isNotEmpty()) "没有匹配的文件" else "文件夹为空"
                        Text(msg, color = if (state.error != null) AppColors.error else AppColors.textTertiary, fontSize = 13.sp)
                        Row {
                            // Retry is offered only on error, and going up only when currentPath
                            // is non-empty, since an empty path is the root.
                            if (state.error != null) TextButton(onClick = ReloadDirAction(vm, state), content = slot(labels.lambda_6))
                            if (state.currentPath.isNotEmpty()) TextButton(onClick = GoBackAction(vm), content = slot(labels.lambda_5))
                        }
                    }
                    else -> LazyColumn(Modifier.fillMaxSize(), content = LazyListContent(state, vm, ctx, longPressEntry))
                }
            }
        }
    }

    if (showSortSheet.value) {
        // Dismissing the sheet by swipe or outside tap only clears the flag; the sort mode stays
        // as it was.
        ModalBottomSheet(onDismissRequest = { setShowSortSheet(showSortSheet, false) }) {
            Text("排序方式", color = AppColors.onSurface, fontSize = 16.sp, fontWeight = FontWeight.Medium, modifier = Modifier.padding(16.dp))
            // The list position is the sort mode number, compared with state.sortMode below, so 名称
            // is 0, 类型 is 1 and 时间 is 2; reordering this list changes which mode each label picks.
            listOf("名称", "类型", "时间").forEachIndexed { idx, label ->
                val select = SortModeSelectAction(vm, idx, showSortSheet)
                Row(
                    modifier = Modifier.fillMaxWidth().clickable(onClick = select).padding(horizontal = 16.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The row and the radio button share one action object, so tapping either
                    // selects the same mode.
                    RadioButton(selected = state.sortMode == idx, onClick = select)
                    Text(label, color = AppColors.onSurface, fontSize = 14.sp)
                }
            }
            Spacer(Modifier.height(24.dp))
        }
    }

    // The dialog exists only while longPressEntry holds an entry; each action receives the holder
    // along with the entry.
    longPressEntry.value?.let { entry ->
        AlertDialog(
            onDismissRequest = LongPressDismissAction(longPressEntry),
            title = slot(labels.lambda_10),
            text = { Text(entry.name, color = AppColors.onSurfaceVariant, fontSize = 13.sp) },
            confirmButton = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The label composable is invoked directly inside the TextButton's content
                    // block.
                    TextButton(onClick = LongPressOpenAction(vm, ctx, entry, longPressEntry)) { slot<@Composable () -> Unit>(labels.lambda_7)() }
                    Button(onClick = LongPressDownloadAction(vm, entry, longPressEntry, showActionMsg), content = slot(labels.lambda_8))
                }
            },
            dismissButton = {
                Surface(onClick = LongPressDismissAction(longPressEntry), color = Color.Transparent, content = slot(labels.lambda_9))
            },
        )
    }

    // A non-null message shows this dialog; both dismissal paths use the same action on the
    // holder.
    showActionMsg.value?.let { msg ->
        AlertDialog(
            onDismissRequest = ShowActionMsgDismissAction(showActionMsg),
            text = { Text(msg, color = AppColors.onSurface, fontSize = 14.sp) },
            confirmButton = { Button(onClick = ShowActionMsgDismissAction(showActionMsg), content = slot(labels.lambda_11)) },
        )
    }

    // The dialog's visibility follows the holder, its dismiss clears it, and its scan callback
    // navigates to the qr_scan route, whose result comes back through PairScanResultBus.
    PairConnectDialog(pairVm, showConnectDialog.value, { setShowConnectDialog(showConnectDialog, false) }) { navController.navigate("qr_scan") }
}
