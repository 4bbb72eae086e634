@file:JvmName("MineScreenFile")

package com.telrodor.mobile.ui.screens

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.telrodor.mobile.R
import com.telrodor.mobile.notifications.KeepAliveService
import com.telrodor.mobile.ui.components.ConnectDialog
import com.telrodor.mobile.ui.components.UpdateDialog
import com.telrodor.mobile.ui.theme.AppColors
import com.telrodor.mobile.ui.viewmodel.ChatViewModel
import com.telrodor.mobile.ui.viewmodel.PairViewModel
import com.telrodor.mobile.update.UpdateChecker
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val FEEDBACK_URL = "https://www.qinghe.example/feedback"
private const val OFFICIAL_ACCOUNT = "青禾qinghe"
private const val OFFICIAL_SITE = "https://www.qinghe.example"

@Composable
fun MineScreen(navController: NavController) {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current

    // 系统返回键：不退出 Activity，仅把 App 切到后台
    val activity = context as? Activity
    // Back presses are consumed here and the task is moved behind other apps instead of finishing
    // the Activity. If the context is not an Activity, the press is still consumed and nothing
    // happens.
    BackHandler { activity?.moveTaskToBack(true) }

    val chatVm = ChatViewModel.getInstance(context)
    val chatState by chatVm.state.collectAsState()

    // 连接状态：单例 ViewModel
    val pairVm   = PairViewModel.getInstance(context)
    val pairSt   by pairVm.state.collectAsState()

    var showConnectDialog by remember { mutableStateOf(false) }
    var showModelSheet   by remember { mutableStateOf(false) }
    // There is a single toast slot. A new message replaces the current one and restarts its timer.
    // The same text set again keeps the old timer, because the effect below is keyed on the
    // message.
    var toast by remember { mutableStateOf<String?>(null) }
    var showGuideDialog by remember { mutableStateOf(false) }
    var showVersionDialog by remember { mutableStateOf(false) }
    var showAboutDialog by remember { mutableStateOf(false) }
    var showPhoneDialog by remember { mutableStateOf(false) }
    var showPrivacyDialog by remember { mutableStateOf(false) }
    var showFeedbackDialog by remember { mutableStateOf(false) }
    var showKeepAliveDialog by remember { mutableStateOf(false) }
    // 协议弹窗："list" 协议列表 / "user" 用户服务协议 / "privacy" 隐私政策
    var showAgreement by remember { mutableStateOf<String?>(null) }

    var updateInfo by remember { mutableStateOf<UpdateChecker.UpdateInfo?>(null) }
    var checking by remember { mutableStateOf(false) }
    // 下载进度
    var downloading by remember { mutableStateOf(false) }
    var downloadProgress by remember { mutableFloatStateOf(0f) }
    var downloadError by remember { mutableStateOf<String?>(null) }
    var downloadedFile by remember { mutableStateOf<File?>(null) }
    // Tells "checked, nothing newer" apart from "not checked yet". A null check result is always
    // shown as no update.
    var noUpdate by remember { mutableStateOf(false) }

    // This scope is cancelled when the screen leaves composition, so an update check or APK
    // download in flight stops with it.
    val scope = rememberCoroutineScope()

    // 复制到剪贴板并弹出提示
    fun copy(text: String, msg: String) {
        clipboard.setText(AnnotatedString(text))
        toast = msg
    }

    // Only `online` is pushed into ChatViewModel. Both the model sheet and chat follow the
    // combined value, not the raw connected flag.
    val connected = pairSt.connected
    // Counts as online only when the pair is connected and the online flag is also set. An online
    // flag left over while disconnected is treated as offline.
    val online = pairSt.connected && pairSt.online

    // 把连接状态同步给 ChatViewModel
    LaunchedEffect(online) { chatVm.setOnline(online) }

    Scaffold(
        containerColor = AppColors.background,
        contentWindowInsets = WindowInsets.statusBars
    ) { p ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(p)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 12.dp, vertical = 10.dp)
        ) {
            // ── App 信息卡 ──────────────────────────────────
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.White)
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.logo),
                    contentDescription = "青禾",
                    modifier = Modifier
                        .size(56.dp)
                        .clip(RoundedCornerShape(14.dp))
                )
                Spacer(Modifier.width(12.dp))
                Column {
                    Text("青禾助手", fontSize = 18.sp, fontWeight = FontWeight.SemiBold, color = AppColors.onSurface)
                    Spacer(Modifier.height(3.dp))
                    // The version text appears here, in the version badge and in the UpdateDialog
                    // call. All three are literals and must be changed together.
                    Text("v1.3.4 · 连接电脑，高效协作", fontSize = 12.sp, color = AppColors.textTertiary)
                }
            }

            Spacer(Modifier.height(12.dp))

            // ── 工具 / 设置 ─────────────────────────────────
            CardGroup {
                // 切换 AI 助手 —— 弹出 ModelConfigSheet
                MineItem(
                    icon = ImageVector.vectorResource(R.drawable.ic_ai),
                    iconBg = Color(0xFFEEEEFB), iconTint = Color(0xFF6366F1),
                    title = "切换 AI 助手",
                    subtitle = chatState.aiName.takeIf { it.isNotEmpty() } ?: "未配置",
                    badge = if (chatState.aiName.isEmpty()) null else "已配置",
                    onClick = { showModelSheet = true }
                )
                // Opens only the feedback dialog. Copying and opening the page happen from there.
                MineItem(
                    icon = ImageVector.vectorResource(R.drawable.ic_feedback),
                    iconBg = Color(0xFFEEF5E8), iconTint = Color(0xFF7FBB3E),
                    title = "意见反馈", subtitle = "提交问题与建议，帮助我们改进",
                    onClick = { showFeedbackDialog = true }
                )
                MineItem(
                    icon = ImageVector.vectorResource(R.drawable.ic_battery),
                    iconBg = Color(0xFFFFF4E5), iconTint = Color(0xFFF59E0B),
                    title = "后台保活", subtitle = "保持与电脑的连接和待办提醒",
                    onClick = { showKeepAliveDialog = true }
                )
            }

            Spacer(Modifier.height(12.dp))

            // ── 系统 ────────────────────────────────────────
            CardGroup {
                MineItem(
                    icon = ImageVector.vectorResource(R.drawable.ic_guide),
                    iconBg = Color(0xFFF0FBF7), iconTint = Color(0xFF34D399),
                    title = "快速入门", subtitle = "了解青禾助手的使用方法和功能介绍",
                    onClick = { showGuideDialog = true }
                )
                MineItem(
                    icon = ImageVector.vectorResource(R.drawable.ic_phone),
                    iconBg = Color(0xFFEEF1FB), iconTint = Color(0xFF6366F1),
                    title = "本机信息", subtitle = "查看手机型号与系统版本",
                    onClick = { showPhoneDialog = true }
                )
                // 点「当前版本」打开版本弹窗并检测新版
                MineItem(
                    icon = ImageVector.vectorResource(R.drawable.ic_info),
                    iconBg = Color(0xFFF5EFE0), iconTint = Color(0xFFBFBBB3),
                    title = "当前版本", subtitle = "检查新版",
                    badge = "V1.3.4",
                    onClick = {
                        showVersionDialog = true
                        checking = true; noUpdate = false; updateInfo = null
                        scope.launch {
                            // Each tap starts its own check. Whichever finishes last sets the
                            // result. The flags are reset first so the dialog shows the checking
                            // state rather than a stale result.
                            val info = UpdateChecker.check()
                            updateInfo = info
                            noUpdate = info == null
                            checking = false
                        }
                    }
                )
                MineItem(
                    icon = ImageVector.vectorResource(R.drawable.ic_website),
                    iconBg = Color(0xFFEEF1FB), iconTint = Color(0xFF6366F1),
                    title = "关于我们", subtitle = "官方公众号、官网与开发者",
                    onClick = { showAboutDialog = true }
                )
            }

            Spacer(Modifier.height(12.dp))

            // ── 隐私与协议 ──────────────────────────────────
            CardGroup {
                MineItem(
                    icon = ImageVector.vectorResource(R.drawable.ic_shield),
                    iconBg = Color(0xFFF0F7EE), iconTint = Color(0xFF6EC877),
                    title = "权限说明", subtitle = "查看应用所需权限及用途",
                    onClick = { showPrivacyDialog = true }
                )
                MineItem(
                    icon = ImageVector.vectorResource(R.drawable.ic_agreement),
                    iconBg = Color(0xFFF0F7EE), iconTint = Color(0xFF6EC877),
                    title = "用户协议与隐私政策", subtitle = "查看使用本应用的相关条款",
                    onClick = { showAgreement = "list" }
                )
            }

            Spacer(Modifier.height(16.dp))

            Text(
                "青禾助手 · 青禾官方出品",
                fontSize = 11.sp, color = AppColors.textTertiary,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp)
            )
        }
    }

    // 切换 AI 助手：复用 ModelConfigSheet
    if (showModelSheet) {
        // The sheet gets the combined online value. Its close callback is the only way this flag
        // is cleared.
        ModelConfigSheet(chatVm, online, { showModelSheet = false })
    }

    if (showGuideDialog) AgreementTextDialog(
        title = "快速入门",
        content = "1. 连接电脑\n顶栏点电脑图标：局域网输入电脑地址与6位配对码，或扫码；公网模式只输6位配对码即可远程连接。\n\n2. 备份文件\n「备份」页点右上角 +，勾选文件后点上传。\n\n3. 浏览电脑文件\n「电脑」页点文件夹逐级进入，点文件可预览或下载；返回键返回上级。\n\n4. AI 对话\n输入问题发送；可添加文档附件；点待办按钮插入待办或按周/月/半年/年生成已完成总结；长按消息可复制。\n\n5. 待办\n点 + 新建；点卡片改状态、改内容；离线时修改会暂存，联网后自动同步；点右上角刷新重置筛选并同步。"
    ) { showGuideDialog = false }

    // 版本详情
    if (showVersionDialog) {
        UpdateDialog(
            "1.3.4",
            updateInfo,
            checking,
            downloading,
            downloadProgress,
            downloadError,
            noUpdate,
            {
                // Retry clears a previous download error too. Opening from the list item does not,
                // so an old error can still show until a retry or a new download.
                checking = true; noUpdate = false; updateInfo = null; downloadError = null
                scope.launch {
                    val info = UpdateChecker.check()
                    updateInfo = info
                    noUpdate = info == null
                    checking = false
                }
            },
            {
                // Without update info there is no URL to fetch, so the download action does
                // nothing.
                val info = updateInfo ?: return@UpdateDialog
                // Progress is reset to 0 before each attempt. Each callback value is written
                // straight into state, so the dialog redraws per report.
                downloading = true; downloadProgress = 0f; downloadError = null
                scope.launch {
                    val file = UpdateChecker.downloadApk(context, info.url) { p -> downloadProgress = p }
                    // Cleared before the result is inspected, so both success and failure leave
                    // the dialog out of the downloading state.
                    downloading = false
                    if (file != null) {
                        downloadedFile = file
                        // On success the dialog is closed before the installer is started. A later
                        // reopen starts from the current flags, not a download view.
                        showVersionDialog = false
                        UpdateChecker.installApk(context, file)
                    } else {
                        // A null file is the only failure signal. The message stays in the dialog
                        // until the next retry or download clears it.
                        downloadError = "下载失败，请检查网络后重试"
                    }
                }
            },
            { showVersionDialog = false }
        )
    }

    // 关于：公众号 / 官网 / 开发者
    if (showAboutDialog) {
        AlertDialog(
            onDismissRequest = { showAboutDialog = false },
            confirmButton = {
                Button(
                    onClick = { showAboutDialog = false },
                    modifier = Modifier.fillMaxWidth().height(40.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
                ) { Text("知道了", fontSize = 12.sp) }
            },
            title = { Text("关于青禾助手", modifier = Modifier.fillMaxWidth(),
                fontSize = 16.sp, fontWeight = FontWeight.SemiBold, color = AppColors.onSurface,
                textAlign = TextAlign.Center) },
            text = {
                Column {
                    InfoRow("官方公众号", OFFICIAL_ACCOUNT, "复制") { copy(OFFICIAL_ACCOUNT, "公众号已复制") }
                    DividerInfo()
                    // The shown address is a separate literal without a scheme. OFFICIAL_SITE is
                    // what is actually opened, so keep the two in step.
                    InfoRow("青禾官网", "www.qinghe.example", "打开") {
                        // startActivity throws when no app handles the intent. The error is
                        // swallowed and the user gets no feedback.
                        runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(OFFICIAL_SITE))) }
                    }
                    DividerInfo()
                    InfoRow("开发者", "Kestrel", null) {}
                }
            },
            shape = RoundedCornerShape(16.dp),
            containerColor = Color.White
        )
    }
    // 本机信息：品牌型号 / 系统版本 / 设备名称
    if (showPhoneDialog) {
        AlertDialog(
            onDismissRequest = { showPhoneDialog = false },
            confirmButton = {
                Button(
                    onClick = { showPhoneDialog = false },
                    modifier = Modifier.fillMaxWidth().height(40.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
                ) { Text("知道了", fontSize = 12.sp) }
            },
            title = { Text("本机信息", modifier = Modifier.fillMaxWidth(),
                fontSize = 16.sp, fontWeight = FontWeight.SemiBold, color = AppColors.onSurface,
                textAlign = TextAlign.Center) },
            text = {
                Column {
                    InfoRow("品牌型号", "${Build.MANUFACTURER} ${Build.MODEL}", null) {}
                    DividerInfo()
                    InfoRow("系统版本", "Android ${Build.VERSION.RELEASE}（API ${Build.VERSION.SDK_INT}）", null) {}
                    DividerInfo()
                    // A blank device name from the pair state falls back to the model string.
                    InfoRow("设备名称", pairSt.deviceName.ifBlank { Build.MODEL }, null) {}
                }
            },
            shape = RoundedCornerShape(16.dp),
            containerColor = Color.White
        )
    }
    // 保活设置：服务状态 + 电池白名单
    if (showKeepAliveDialog) {
        // 电池优化白名单状态，回到前台时重新读取
        var batteryOk by remember { mutableStateOf(KeepAliveService.isIgnoringBattery(context)) }
        // The whitelist state is read once when the dialog first composes. After that it is
        // re-read on every resume, since the user changes it in system settings and then returns
        // here.
        val lifecycleOwner = LocalLifecycleOwner.current
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    batteryOk = KeepAliveService.isIgnoringBattery(context)
                }
            }
            // A new observer is brought up to the lifecycle's current state, so it gets ON_RESUME
            // right away and reads the whitelist state once more.
            lifecycleOwner.lifecycle.addObserver(observer)
            // The observer lives only while the dialog is shown or until the lifecycle owner
            // changes. Closing the dialog stops the re-reads.
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
        AlertDialog(
            onDismissRequest = { showKeepAliveDialog = false },
            confirmButton = {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    Surface(
                        onClick = { showKeepAliveDialog = false },
                        modifier = Modifier.weight(1f).height(40.dp),
                        shape = RoundedCornerShape(12.dp),
                        color = AppColors.surfaceVariant
                    ) {
                        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Text("关闭", fontSize = 12.sp, color = AppColors.onSurfaceVariant)
                        }
                    }
                    Button(
                        onClick = {
                            runCatching {
                                // This opens the system list of battery optimisation settings, not
                                // a request for this app. The button works the same whether or not
                                // the app is already whitelisted. A missing settings screen is
                                // swallowed.
                                context.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
                            }
                        },
                        modifier = Modifier.weight(1f).height(40.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (batteryOk) AppColors.primary else AppColors.success
                        )
                    ) { Text(if (batteryOk) "已开启白名单" else "开启电池白名单", fontSize = 12.sp) }
                }
            },
            title = { Text("后台保活", modifier = Modifier.fillMaxWidth(),
                fontSize = 16.sp, fontWeight = FontWeight.SemiBold, color = AppColors.onSurface,
                textAlign = TextAlign.Center) },
            text = {
                Column {
                    // This row is fixed text. Only the whitelist row below reflects a live check.
                    InfoRow("保活服务", "运行中（常驻通知，被杀后自动重启）", null) {}
                    DividerInfo()
                    InfoRow("电池白名单",
                        if (batteryOk) "已开启（不受省电策略限制）" else "未开启（后台易被系统清理）", null) {}
                    Spacer(Modifier.height(10.dp))
                    Text("青禾通过常驻前台服务保持与电脑的连接和待办提醒，建议同时开启电池优化白名单（效果类似微信，后台长时间不被清理）；重启手机后会自动恢复运行，无需手动打开App。",
                        fontSize = 11.sp, color = AppColors.textTertiary)
                }
            },
            shape = RoundedCornerShape(16.dp),
            containerColor = Color.White
        )
    }
    // 权限说明：列出权限用途，可跳转系统设置
    if (showPrivacyDialog) {
        AlertDialog(
            onDismissRequest = { showPrivacyDialog = false },
            confirmButton = {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    Surface(
                        onClick = {
                            showPrivacyDialog = false
                            runCatching {
                                // A "package:" URI opens this app's own details page. The dialog
                                // is dismissed before the launch, so it is gone even if the launch
                                // fails.
                                context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:${context.packageName}")))
                            }
                        },
                        modifier = Modifier.weight(1f).height(40.dp),
                        shape = RoundedCornerShape(12.dp),
                        color = AppColors.surfaceVariant
                    ) {
                        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Text("去设置", fontSize = 12.sp, color = AppColors.onSurfaceVariant)
                        }
                    }
                    Button(
                        onClick = { showPrivacyDialog = false },
                        modifier = Modifier.weight(1f).height(40.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
                    ) { Text("知道了", fontSize = 12.sp) }
                }
            },
            title = { Text("权限说明", modifier = Modifier.fillMaxWidth(),
                fontSize = 16.sp, fontWeight = FontWeight.SemiBold, color = AppColors.onSurface,
                textAlign = TextAlign.Center) },
            text = {
                Column {
                    PermissionRow("文件存储", "读取并备份你选择的文件")
                    PermissionRow("相机", "仅用于扫描配对二维码")
                    PermissionRow("通知", "仅用于待办截止提醒")
                    PermissionRow("网络", "仅在局域网内与你的电脑通信")
                }
            },
            shape = RoundedCornerShape(16.dp),
            containerColor = Color.White
        )
    }
    // 意见反馈：复制公众号名称 / 打开反馈网页
    if (showFeedbackDialog) {
        AlertDialog(
            onDismissRequest = { showFeedbackDialog = false },
            confirmButton = {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    // Copying also sets the toast. The toast is drawn by the screen rather than
                    // the dialog, so it still shows after the dialog closes.
                    Surface(
                        onClick = {
                            copy(OFFICIAL_ACCOUNT, "公众号已复制")
                            showFeedbackDialog = false
                        },
                        modifier = Modifier.weight(1f).height(40.dp),
                        shape = RoundedCornerShape(12.dp),
                        color = AppColors.surfaceVariant
                    ) {
                        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Text("复制公众号", fontSize = 12.sp, color = AppColors.onSurfaceVariant)
                        }
                    }
                    Button(
                        onClick = {
                            runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(FEEDBACK_URL))) }
                            showFeedbackDialog = false
                        },
                        modifier = Modifier.weight(1f).height(40.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
                    ) { Text("去反馈", fontSize = 12.sp) }
                }
            },
            title = { Text("意见反馈", modifier = Modifier.fillMaxWidth(),
                fontSize = 16.sp, fontWeight = FontWeight.SemiBold, color = AppColors.onSurface,
                textAlign = TextAlign.Center) },
            text = {
                Text("可在官网反馈页提交问题与建议，或关注公众号「$OFFICIAL_ACCOUNT」联系我们。",
                    fontSize = 13.sp, color = AppColors.onSurfaceVariant)
            },
            shape = RoundedCornerShape(16.dp),
            containerColor = Color.White
        )
    }

    // 用户协议 / 隐私政策：先展示列表，点条目看全文，关闭全文回到列表
    when (showAgreement) {
        "list" -> AlertDialog(
            onDismissRequest = { showAgreement = null },
            confirmButton = {
                Button(
                    onClick = { showAgreement = null },
                    modifier = Modifier.fillMaxWidth().height(40.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
                ) { Text("关闭", fontSize = 12.sp) }
            },
            title = { Text("用户协议与隐私政策", modifier = Modifier.fillMaxWidth(),
                fontSize = 16.sp, fontWeight = FontWeight.SemiBold, color = AppColors.onSurface,
                textAlign = TextAlign.Center) },
            text = {
                Column {
                    // Picking an entry swaps the list for the full text. Closing the full text, by
                    // button or by tapping outside, sets the state back to "list" rather than
                    // closing everything.
                    AgreementEntry("《用户服务协议》", "服务内容、账号与使用规范") { showAgreement = "user" }
                    DividerInfo()
                    AgreementEntry("《隐私政策》", "我们如何收集与保护你的数据") { showAgreement = "privacy" }
                }
            },
            shape = RoundedCornerShape(16.dp),
            containerColor = Color.White
        )
        "user" -> AgreementTextDialog(
            title = "用户服务协议",
            content = "1. 服务说明\n青禾助手是连接手机与电脑端青禾的协同工具，提供文件备份、空间浏览、待办同步、AI 对话等功能。服务依赖你自行部署或安装的电脑端青禾软件。\n\n2. 使用规范\n你应为合法目的使用本服务，不得利用本服务存储、传播违法违规内容，不得干扰、破坏服务的正常运行。\n\n3. 服务变更与终止\n我们可能因业务调整对服务内容进行变更、暂停或终止，并将尽可能提前告知。\n\n4. 免责声明\n因网络故障、设备故障或不可抗力导致的数据丢失或损失，我们不承担责任，建议你对重要数据另行备份。"
        ) { showAgreement = "list" }
        "privacy" -> AgreementTextDialog(
            title = "隐私政策",
            content = "1. 数据本地处理\n青禾助手遵循数据本地化原则：你的文件、待办与配置仅在你本人的手机与电脑之间直接传输，不经过任何第三方服务器。\n\n2. 权限使用\n· 文件存储：读取并备份你选择的文件；\n· 相机：仅用于扫描配对二维码；\n· 通知：仅用于待办截止提醒；\n· 网络：仅在局域网内与你的电脑通信。\n\n3. 不收集个人信息\n我们不收集、不上传你的通讯录、相册元数据、位置等任何个人信息。\n\n4. AI 对话数据\n你在对话中输入的内容将直接发送至你配置的模型服务接口，是否留存由该服务提供方决定，请阅读对应服务的隐私条款。"
        ) { showAgreement = "list" }
    }

    // 底部提示：1.5 秒后自动消失
    toast?.let { msg ->
        LaunchedEffect(msg) {
            // Timer length for the toast, 1500 ms. If the message changes first, the effect
            // restarts with the new key.
            delay(1500)
            toast = null
        }
        // The toast is part of the screen's own window. Dialogs are separate windows, so while one
        // is open the toast sits beneath it.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            Surface(
                modifier = Modifier.padding(bottom = 90.dp),
                shape = RoundedCornerShape(10.dp),
                color = Color(0xCC1A1A1A)
            ) {
                Text(msg, fontSize = 13.sp, color = Color.White,
                    modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp))
            }
        }
    }

    // 连接电脑弹窗
    val pairError = pairSt.result?.takeIf { !it.ok }?.msg
    // Only a failed pair result's message reaches the dialog. A successful or absent result passes
    // null.
    ConnectDialog(
        visible = showConnectDialog,
        onDismiss = { showConnectDialog = false },
        onScanQr = { navController.navigate("qr_scan") },
        pcAddr = pairSt.pcAddr, code = pairSt.code, connecting = pairSt.connecting,
        error = pairError,
        onPcAddrChange = pairVm::updatePcAddr,
        onCodeChange = pairVm::updateCode,
        onConnect = { pairVm.doPair() },
        connectMode = pairSt.connectMode,
        onModeChange = pairVm::updateConnectMode
    )
}

// ── 卡组容器 ──
@Composable
private fun CardGroup(content: @Composable ColumnScope.() -> Unit) {
    // The group adds only 6dp of vertical padding. Each item brings its own 12dp, so spacing
    // between items comes from the items.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White)
            .padding(horizontal = 14.dp, vertical = 6.dp)
    ) { content() }
}

// ── 信息行（label + value + 可点击动作）──
@Composable
private fun InfoRow(label: String, value: String, action: String?, onAction: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 9.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A fixed 80dp label column keeps values aligned across rows.
        Text(label, fontSize = 12.sp, color = AppColors.textTertiary, modifier = Modifier.width(80.dp))
        // The value takes the remaining width and is cut to one line with an ellipsis, so an
        // action label always keeps its space.
        Text(value, fontSize = 13.sp, color = AppColors.onSurface, modifier = Modifier.weight(1f),
            maxLines = 1, overflow = TextOverflow.Ellipsis)
        // With a null action there is no tappable text, and onAction is never called.
        if (action != null) {
            Text(action, fontSize = 12.sp, color = AppColors.primary,
                modifier = Modifier.clickable(onClick = onAction))
        }
    }
}

@Composable
private fun PermissionRow(title: String, desc: String) {
    Column(modifier = Modifier.padding(vertical = 7.dp)) {
        Text(title, fontSize = 13.sp, fontWeight = FontWeight.Medium, color = AppColors.onSurface)
        Spacer(Modifier.height(2.dp))
        Text(desc, fontSize = 11.sp, lineHeight = 16.sp, color = AppColors.textTertiary)
    }
}

/**
 * 1dp 高的分隔线，颜色为 outline 的 40% 透明度。
 */
@Composable
private fun DividerInfo() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(AppColors.outline.copy(alpha = 0.4f))
    )
}

/** 单按钮提示弹窗：标题居中、正文左对齐，按钮文字为 confirmText，点击即关闭。 */
@Composable
private fun SimpleInfoDialog(
    title: String, text: String, confirmText: String,
    onDismiss: () -> Unit
) = AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = {
        Button(
            onClick = onDismiss,
            modifier = Modifier.fillMaxWidth().height(40.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
        ) {
            Text(confirmText, fontSize = 12.sp)
        }
    },
    title = { Text(title, modifier = Modifier.fillMaxWidth(),
        fontSize = 16.sp, fontWeight = FontWeight.SemiBold, color = AppColors.onSurface,
        textAlign = TextAlign.Center) },
    text = { Text(text, fontSize = 13.sp, lineHeight = 20.sp, color = AppColors.onSurfaceVariant) },
    shape = RoundedCornerShape(16.dp),
    containerColor = Color.White
)

/** 协议 / 隐私政策的文本展示弹窗：只读、可滚动，单按钮关闭。 */
@Composable
private fun AgreementTextDialog(title: String, content: String, onClose: () -> Unit) {
    // The button and an outside tap both call onClose. Callers decide whether that closes
    // everything or goes back to a list. The body is capped at 380dp and scrolls beyond that.
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {
            Button(
                onClick = onClose,
                modifier = Modifier.fillMaxWidth().height(40.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
            ) {
                Text("知道了", fontSize = 12.sp)
            }
        },
        title = { Text(title, modifier = Modifier.fillMaxWidth(),
            fontSize = 16.sp, fontWeight = FontWeight.SemiBold, color = AppColors.onSurface,
            textAlign = TextAlign.Center) },
        text = {
            Column(modifier = Modifier.heightIn(max = 380.dp).verticalScroll(rememberScrollState())) {
                Text(content, fontSize = 12.sp, lineHeight = 19.sp, color = AppColors.onSurfaceVariant)
            }
        },
        shape = RoundedCornerShape(16.dp),
        containerColor = Color.White
    )
}

/** 协议列表中的一项：标题 + 简介，右侧箭头。 */
@Composable
private fun AgreementEntry(title: String, desc: String, onClick: () -> Unit) {
    // clickable comes before padding, so the padded area is part of the tap target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 11.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(title, fontSize = 14.sp, fontWeight = FontWeight.Medium, color = AppColors.primary)
            Text(desc, fontSize = 11.sp, color = AppColors.textTertiary)
        }
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null,
            modifier = Modifier.size(16.dp), tint = AppColors.outlineLight)
    }
}

/** 我的页可点击条目：左侧图标盒 + 标题/副标题 + 可选徽标 + 右侧箭头。 */
@Composable
private fun MineItem(
    icon: ImageVector,
    iconBg: Color,
    iconTint: Color,
    title: String,
    subtitle: String,
    badge: String? = null,
    onClick: () -> Unit
) {
    // As in AgreementEntry, the click covers the padded row height, not just the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(38.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(iconBg),
            contentAlignment = Alignment.Center
        ) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = iconTint)
        }
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(title, fontSize = 15.sp, fontWeight = FontWeight.Medium, color = AppColors.onSurface)
            Spacer(Modifier.height(1.dp))
            Text(subtitle, fontSize = 11.sp, color = AppColors.textTertiary,
                maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        // A null badge hides both the badge and its trailing spacer, so the arrow sits right after
        // the text column.
        if (badge != null) {
            Text(badge, fontSize = 11.sp, color = AppColors.onSurfaceVariant,
                modifier = Modifier
                    .background(AppColors.surfaceVariant, RoundedCornerShape(8.dp))
                    .padding(horizontal = 6.dp, vertical = 2.dp))
            Spacer(Modifier.width(6.dp))
        }
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null,
            modifier = Modifier.size(18.dp), tint = AppColors.outlineLight)
    }
}
