/*
 * Presents a bottom sheet for managing the model configurations held in ChatViewModel state:
 * listing them, selecting one, calling vm.syncModels when online, and opening an add/edit form or
 * a delete confirmation. ModelConfigSheet reads vm.state and keeps three pieces of local UI state
 * (showForm, editing, deleteConfirm), which decide which overlay is composed next to the sheet.
 * ModelFormSheet is composed only while showForm is true. It seeds its text fields from the config
 * being edited and writes back through vm.addModelConfig or vm.editModelConfig before dismissing.
 * ConfigField is the shared single-line input; when focused it scrolls itself into view inside the
 * form's scrollable, IME-padded column.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.telrodor.mobile.data.ModelConfig
import com.telrodor.mobile.ui.theme.AppColors
import com.telrodor.mobile.ui.viewmodel.ChatViewModel
import kotlinx.coroutines.launch

/**
 * Labelled single-line text field used by every input in ModelFormSheet. The text is hoisted: the
 * field always shows the value parameter, so the caller must write each change back through
 * onChange or typing has no visible effect. The optional trailing slot carries the key-visibility
 * toggle.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ConfigField(
    label: String,
    value: String,
    placeholder: String,
    visualTransformation: VisualTransformation,
    trailing: (@Composable () -> Unit)? = null,
    onChange: (String) -> Unit
) {
    // Remembered so that the requester attached by the modifier below is the same instance that
    // requestReveal later calls.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // bringIntoView is a suspend function, so requests are launched in a scope tied to this
    // field's composition. When the field leaves composition, any pending scroll is cancelled.
    val scope = rememberCoroutineScope()

    // Scroll the focused field into view, e.g. above the keyboard.
    fun requestReveal() {
        // Asks the nearest scrollable ancestor, here the form's verticalScroll column, to scroll
        // until this field's bounds are visible.
        scope.launch { bringIntoViewRequester.bringIntoView() }
    }

    Column {
        Text(label, color = AppColors.textTertiary, fontSize = 11.sp)
        Spacer(Modifier.height(4.dp))
        // Gaining focus triggers requestReveal. Losing focus does nothing, and onValueChange only
        // forwards edits upward.
        OutlinedTextField(
            value = value,
            onValueChange = onChange,
            modifier = Modifier
                .fillMaxWidth()
                .bringIntoViewRequester(bringIntoViewRequester)
                .onFocusChanged { if (it.isFocused) requestReveal() },
            placeholder = {
                Text(placeholder, color = AppColors.textTertiary, fontSize = 12.sp, maxLines = 1)
            },
            trailingIcon = trailing,
            visualTransformation = visualTransformation,
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = Color.White,
                unfocusedContainerColor = AppColors.surfaceVariant,
                focusedBorderColor = AppColors.primary,
                unfocusedBorderColor = Color.Transparent
            )
        )
    }
}

/**
 * Sheet listing state.configs. The online flag gates the sync row. dismissOnSelect decides whether
 * tapping a config also closes the sheet through onDismiss. The form, the delete confirmation and
 * the message dialog are composed after the sheet, outside its content, so they appear over it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModelConfigSheet(
    vm: ChatViewModel,
    online: Boolean,
    onDismiss: () -> Unit,
    dismissOnSelect: Boolean = false
) {
    // Recomposes whenever the view model emits a new state, so the list, the sync progress and the
    // message all follow it.
    val state by vm.state.collectAsState()
    // showForm controls whether ModelFormSheet is composed. editing holds the config to prefill,
    // or null for a new one, and both are set together before opening.
    var showForm by remember { mutableStateOf(false) }
    var editing by remember { mutableStateOf<ModelConfig?>(null) }
    // Config awaiting delete confirmation. A non-null value shows the AlertDialog below; null
    // hides it.
    var deleteConfirm by remember { mutableStateOf<ModelConfig?>(null) }

    // Zero content insets stop the sheet from adding its own system-bar padding to the content;
    // the Column's bottom padding supplies the spacing instead.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("模型配置", color = AppColors.onSurface, fontSize = 17.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.width(8.dp))
                // Shows the count of all configs; for example, three entries render "3个".
                Text("${state.configs.size}个", color = AppColors.textTertiary, fontSize = 12.sp)
                Spacer(Modifier.weight(1f))
                // Adding clears editing first, so the form opens empty instead of with the last
                // edited config.
                Surface(
                    onClick = {
                        editing = null
                        showForm = true
                    },
                    modifier = Modifier.height(32.dp),
                    shape = RoundedCornerShape(18.dp),
                    color = AppColors.primaryLighter
                ) {
                    Box(Modifier.padding(horizontal = 12.dp), contentAlignment = Alignment.Center) {
                        Text("添加模型", color = AppColors.primary, fontSize = 12.sp)
                    }
                }
            }
            Spacer(Modifier.height(10.dp))
            // The row is clickable only when online and not already syncing, so taps are ignored
            // while state.syncingModels is true. The row still renders while disabled.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppColors.primaryLighter)
                    .clickable(enabled = online && !state.syncingModels) { vm.syncModels() }
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    Icons.Default.Refresh, null,
                    modifier = Modifier.size(18.dp),
                    tint = AppColors.primary
                )
                Spacer(Modifier.width(10.dp))
                Column(Modifier.weight(1f)) {
                    // The title switches to the in-progress text while syncing, and greys out when
                    // offline to match the disabled click.
                    Text(
                        if (state.syncingModels) "正在同步…" else "从电脑同步模型配置",
                        color = if (online) AppColors.onSurface else AppColors.textTertiary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    Text(
                        if (online) "连接后共用电脑端已启用的对话模型" else "连接电脑后可同步共用配置",
                        color = AppColors.textTertiary,
                        fontSize = 11.sp
                    )
                }
                // The spinner is shown only for the duration of state.syncingModels.
                if (state.syncingModels) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = AppColors.primary,
                        strokeWidth = 2.dp
                    )
                }
            }
            Spacer(Modifier.height(12.dp))
            // An empty list shows a placeholder pointing to the add button in place of the
            // LazyColumn.
            if (state.configs.isEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        Icons.Outlined.Settings, null,
                        modifier = Modifier.size(44.dp),
                        tint = AppColors.outlineLight
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        "暂无模型配置，点击右上角「添加模型」",
                        color = AppColors.textTertiary,
                        fontSize = 13.sp
                    )
                }
            } else {
                // The list is capped at 60% of screen height so long lists scroll inside the
                // sheet. For example, on an 800dp-tall screen the list stops growing at 480dp.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = (LocalConfiguration.current.screenHeightDp * 0.6f).dp)
                ) {
                    // Tapping a row selects that config. The edit and delete IconButtons inside
                    // the row handle their own clicks, so pressing them does not also select.
                    items(state.configs) { c ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 4.dp)
                                .clip(RoundedCornerShape(12.dp))
                                .background(AppColors.surfaceVariant)
                                .clickable {
                                    // Selection happens first. The sheet closes only when the
                                    // caller asked for it; otherwise it stays open for further
                                    // changes.
                                    vm.selectModelConfig(c)
                                    if (dismissOnSelect) onDismiss()
                                }
                                .padding(12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                c.name,
                                modifier = Modifier.weight(1f),
                                color = AppColors.onSurface,
                                fontSize = 14.sp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                            // editing is set before showForm so that the form's remembered fields
                            // are seeded from this config when it first composes.
                            IconButton(onClick = {
                                editing = c
                                showForm = true
                            }) {
                                Icon(Icons.Outlined.Edit, null, tint = AppColors.textTertiary)
                            }
                            // Deletion is deferred to the dialog, and nothing is sent to the view
                            // model until the user confirms.
                            IconButton(onClick = { deleteConfirm = c }) {
                                Icon(Icons.Outlined.Delete, null, tint = AppColors.error)
                            }
                        }
                    }
                }
            }
        }
    }

    // Composed only while showForm is true. Closing removes the form from composition and discards
    // its remembered field values, so each open starts fresh from editing.
    if (showForm) {
        ModelFormSheet(vm, editing, onDismiss = { showForm = false })
    }

    // Both cancel paths, tapping outside and the cancel surface, reset deleteConfirm without
    // touching the view model.
    deleteConfirm?.let { c ->
        AlertDialog(
            onDismissRequest = { deleteConfirm = null },
            confirmButton = {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    Surface(
                        onClick = { deleteConfirm = null },
                        modifier = Modifier
                            .weight(1f)
                            .height(40.dp),
                        shape = RoundedCornerShape(12.dp),
                        color = AppColors.surfaceVariant
                    ) {
                        Box(contentAlignment = Alignment.Center) {
                            Text("取消", color = AppColors.onSurface, fontSize = 13.sp)
                        }
                    }
                    // The delete request is issued first, then deleteConfirm is cleared to close
                    // the dialog.
                    Button(
                        onClick = {
                            vm.deleteModelConfig(c)
                            deleteConfirm = null
                        },
                        modifier = Modifier
                            .weight(1f)
                            .height(40.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.error)
                    ) {
                        Text("删除", fontSize = 13.sp)
                    }
                }
            },
            title = { Text("删除模型配置", fontSize = 16.sp, fontWeight = FontWeight.Bold) },
            text = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(AppColors.surfaceVariant)
                        .padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(Color.White),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            Icons.Outlined.Settings, null,
                            modifier = Modifier.size(22.dp),
                            tint = AppColors.error
                        )
                    }
                    Spacer(Modifier.width(10.dp))
                    Column {
                        Text(
                            c.name,
                            color = AppColors.onSurface,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Spacer(Modifier.height(2.dp))
                        Text(
                            "仅删除手机端引用，不影响电脑端配置",
                            color = AppColors.textTertiary,
                            fontSize = 11.sp
                        )
                    }
                }
            },
            shape = RoundedCornerShape(16.dp),
            containerColor = Color.White
        )
    }

    // Any message in view-model state pops an alert over the sheet. Both dismissal paths call
    // clearMsg, which is what removes the message from state so the dialog closes.
    state.message?.let { msg ->
        AlertDialog(
            onDismissRequest = vm::clearMsg,
            confirmButton = {
                Button(
                    onClick = { vm.clearMsg() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
                ) {
                    Text("知道了", fontSize = 13.sp)
                }
            },
            title = { Text("提示", fontSize = 16.sp, fontWeight = FontWeight.Bold) },
            text = { Text(msg, color = AppColors.onSurfaceVariant, fontSize = 13.sp) },
            shape = RoundedCornerShape(16.dp),
            containerColor = Color.White
        )
    }
}

/**
 * Add/edit form shown in a full-screen Dialog laid out to look like a bottom sheet. isEdit is
 * fixed by whether initial was given. The four fields start from initial's values or empty, and
 * remember has no key, so a different initial passed while the form stays composed would not
 * reseed them.
 */
@Composable
private fun ModelFormSheet(
    vm: ChatViewModel,
    initial: ModelConfig?,
    onDismiss: () -> Unit
) {
    val state by vm.state.collectAsState()
    val isEdit = initial != null
    var fName by remember { mutableStateOf(initial?.name ?: "") }
    var fUrl by remember { mutableStateOf(initial?.apiUrl ?: "") }
    var fKey by remember { mutableStateOf(initial?.apiKey ?: "") }
    var fModel by remember { mutableStateOf(initial?.model ?: "") }
    // The key is masked by default each time the form opens.
    var fKeyVisible by remember { mutableStateOf(false) }

    // Runs once each time the form enters composition. It clears any test result left from an
    // earlier form so it is not shown against the new inputs.
    LaunchedEffect(Unit) { vm.clearModelTestResult() }

    // usePlatformDefaultWidth = false lets the content span the full width. The fillMaxSize Box
    // with BottomCenter alignment pins the panel to the bottom edge.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Box(Modifier.fillMaxSize()) {
            // imePadding comes before clip and background so the white panel lifts above the
            // keyboard. verticalScroll sits before the inner padding, so the padding scrolls with
            // the content and gives ConfigField's bringIntoView a scroll container to move.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .imePadding()
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .background(Color.White)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
                    .padding(top = 10.dp, bottom = 28.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        if (isEdit) "编辑模型" else "添加模型",
                        modifier = Modifier.weight(1f),
                        color = AppColors.onSurface,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // Testing needs a URL and a model but not a key, and is disabled while a test
                    // is in flight. For example, a filled URL with a model of "  " stays disabled,
                    // because blank includes whitespace-only.
                    val testEnabled = fUrl.isNotBlank() && fModel.isNotBlank() && !state.testingModel
                    // Values are trimmed before testing, matching what Save would store.
                    Surface(
                        onClick = { vm.modelTestApi(fUrl.trim(), fKey.trim(), fModel.trim()) },
                        modifier = Modifier.height(32.dp),
                        enabled = testEnabled,
                        shape = RoundedCornerShape(18.dp),
                        color = if (fUrl.isNotBlank() && fModel.isNotBlank() && !state.testingModel)
                            AppColors.primaryLighter else AppColors.surfaceVariant
                    ) {
                        Row(
                            modifier = Modifier.padding(horizontal = 12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // While testing, a small spinner sits before the label and the label
                            // switches to the in-progress text.
                            if (state.testingModel) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(12.dp),
                                    color = AppColors.primary,
                                    strokeWidth = 1.5.dp
                                )
                                Spacer(Modifier.width(6.dp))
                            }
                            Text(
                                if (state.testingModel) "测试中…" else "测试连接",
                                color = AppColors.primary,
                                fontSize = 12.sp
                            )
                        }
                    }
                }

                // The result colour depends on the text's prefix: strings starting with "连接成功" use
                // the success colour, and anything else uses the error colour.
                state.modelTestResult?.let { r ->
                    Spacer(Modifier.height(6.dp))
                    Text(
                        r,
                        color = if (r.startsWith("连接成功")) AppColors.success else AppColors.error,
                        fontSize = 11.sp,
                        lineHeight = 14.sp
                    )
                }

                Spacer(Modifier.height(10.dp))
                // Each field writes straight back into its remembered state; nothing reaches the
                // view model until Save.
                ConfigField("配置名称", fName, "如：DeepSeek", VisualTransformation.None) { fName = it }
                Spacer(Modifier.height(8.dp))
                ConfigField(
                    "接口地址", fUrl,
                    "https://api.deepseek.com/v1/chat/completions", VisualTransformation.None
                ) { fUrl = it }
                Spacer(Modifier.height(8.dp))
                // The key field masks input unless toggled visible. The trailing button flips
                // fKeyVisible, and its icon shows the opposite state.
                ConfigField(
                    "API Key", fKey, "sk-…（OpenAI 兼容密钥）",
                    if (fKeyVisible) VisualTransformation.None else PasswordVisualTransformation(),
                    trailing = {
                        IconButton(onClick = { fKeyVisible = !fKeyVisible }) {
                            Icon(
                                if (fKeyVisible) Icons.Filled.VisibilityOff else Icons.Filled.Visibility, null,
                                tint = AppColors.textTertiary, modifier = Modifier.size(18.dp)
                            )
                        }
                    }
                ) { fKey = it }
                Spacer(Modifier.height(8.dp))
                ConfigField("模型名称", fModel, "如 deepseek-chat / gpt-4o-mini", VisualTransformation.None) { fModel = it }
                Spacer(Modifier.height(14.dp))

                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    // Cancel closes without saving, and the field edits are lost because the form
                    // leaves composition.
                    Surface(
                        onClick = onDismiss,
                        modifier = Modifier
                            .weight(1f)
                            .height(40.dp),
                        shape = RoundedCornerShape(12.dp),
                        color = AppColors.surfaceVariant
                    ) {
                        Box(contentAlignment = Alignment.Center) {
                            Text("取消", color = AppColors.onSurface, fontSize = 13.sp)
                        }
                    }
                    // Save needs a name, a URL and a model, while the key may stay blank.
                    // Whitespace-only counts as blank, so a name of "   " keeps Save disabled.
                    val saveEnabled = fName.isNotBlank() && fUrl.isNotBlank() && fModel.isNotBlank()
                    Button(
                        onClick = {
                            val n = fName.trim(); val u = fUrl.trim(); val k = fKey.trim(); val m = fModel.trim()
                            if (isEdit && initial != null) vm.editModelConfig(initial, n, u, k, m)
                            else vm.addModelConfig(n, u, k, m)
                            onDismiss()
                        },
                        modifier = Modifier
                            .weight(1f)
                            .height(40.dp),
                        enabled = saveEnabled,
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
                    ) {
                        Text("保存", fontSize = 13.sp)
                    }
                }
            }
        }
    }
}
