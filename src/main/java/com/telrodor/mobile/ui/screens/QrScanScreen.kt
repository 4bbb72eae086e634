/*
 * Shows a full-screen camera scanner that asks for camera permission, decodes QR codes from the
 * live preview and hands the first usable result back to the caller. Once permission is granted,
 * QrScanScreen shows CameraPreview, which passes a QrScanTask to AndroidView as its factory. Each
 * decoded frame's text goes through parseQrContent, and only non-null results reach the callback,
 * on the main thread. A single consumed flag is shared by the back button and the result callback,
 * so whichever fires first wins and the other is ignored. The torch toggle is screen state that
 * CameraPreview forwards to the bound camera.
 */
package com.telrodor.mobile.ui.screens

import android.Manifest
import android.content.pm.PackageManager

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FlashOff
import androidx.compose.material.icons.filled.FlashOn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat

import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.telrodor.mobile.ui.theme.AppColors

import java.util.concurrent.Executors
import java.util.regex.Pattern

/**
 * 扫码连接局域网服务器；识别出的二维码内容经 [parseQrContent] 解析后回调给上层。
 * - `{"lan":"IP:PORT","sig":...,"mid":...,"code":...}` 含 sig 与 code 时为完整凭证
 * - `{"lan":"IP:PORT"}` 仅填地址
 * - `TELRODOR:IP:PORT:loginCode`
 * - `http://` / `https://` 链接
 * - `IP:PORT` 纯地址
 */
@Composable
fun QrScanScreen(
    onBack: () -> Unit,
    onResult: (QrParseResult) -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // 权限状态
    var hasCameraPermission by remember {
        // Permission is read synchronously on first composition, so a user who granted it earlier
        // goes straight to the preview with no request dialog.
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
        )
    }
    // 预留状态，当前未使用
    var reservedFlag by remember { mutableStateOf(false) }
    // 闪光灯开关，默认关
    var torchEnabled by remember { mutableStateOf(false) }
    // 回调只触发一次
    var consumed by remember { mutableStateOf(false) }

    // 把 back 包一层，避免重复触发
    val safeOnBack = remember(onBack) {
        {
            // Both wrappers check and set the same consumed flag, so a QR result arriving after
            // back was tapped, or a second result from a later frame, never reaches the caller.
            if (!consumed) {
                consumed = true
                onBack()
            }
        }
    }
    // Wrapped with remember(onResult) so CameraPreview gets a stable lambda; the lambda reads
    // consumed through its state object, so it sees the current value.
    val safeOnResult = remember(onResult) {
        { result: QrParseResult ->
            if (!consumed) {
                consumed = true
                onResult(result)
            }
        }
    }

    // 已触发回调后拦截系统返回键
    BackHandler(enabled = consumed) {}

    // A grant or denial only updates hasCameraPermission, and that recomposition is what swaps the
    // placeholder column for CameraPreview.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted -> hasCameraPermission = granted }

    // Keyed on Unit, so the system dialog is requested once per entry into the composition; after
    // a denial the user must use the button below.
    LaunchedEffect(Unit) {
        if (!hasCameraPermission) permissionLauncher.launch(Manifest.permission.CAMERA)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        // ── 相机预览 ──
        if (hasCameraPermission) {
            // Rendered only while permission is held, so CameraX is never bound without it.
            CameraPreview(
                onQrResult = safeOnResult,
                torchEnabled = torchEnabled
            )
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = "需要摄像头权限",
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = "扫码连接需要使用摄像头",
                    color = Color.White.copy(alpha = 0.6f),
                    fontSize = 13.sp
                )
                Spacer(Modifier.height(16.dp))
                // Re-launches the same request; the result still arrives in the launcher callback
                // above.
                Button(
                    onClick = { permissionLauncher.launch(Manifest.permission.CAMERA) },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppColors.primary
                    )
                ) {
                    Text("授权")
                }
            }
        }

        // ── 顶部悬浮按钮 ──
        IconButton(
            onClick = safeOnBack,
            modifier = Modifier
                .align(Alignment.TopStart)
                .statusBarsPadding()
                .padding(16.dp)
                .size(40.dp)
                .clip(CircleShape)
                .background(Color.Black.copy(alpha = 0.4f))
        ) {
            Text(text = "←", color = Color.White, fontSize = 16.sp)
        }

        // ── 底部提示 ──
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
                .padding(bottom = 48.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "将二维码放入框内，即可自动扫描",
                color = Color.White,
                fontSize = 13.sp
            )
            Spacer(Modifier.height(16.dp))
            // Only flips state here; the effect in CameraPreview that is keyed on torchEnabled
            // applies it to the camera.
            IconButton(
                onClick = { torchEnabled = !torchEnabled },
                modifier = Modifier
                    .size(44.dp)
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.4f))
            ) {
                Icon(
                    imageVector = if (torchEnabled) {
                        Icons.Filled.FlashOn
                    } else {
                        Icons.Filled.FlashOff
                    },
                    contentDescription = null,
                    tint = Color.White
                )
            }
        }
    }
}

@Composable
private fun CameraPreview(
    onQrResult: (QrParseResult) -> Unit,
    torchEnabled: Boolean
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered so that the factory returns this same view and the preview surface survives
    // recomposition.
    val previewView = remember { PreviewView(context) }
    // A single thread means frames are analysed one after another, so the shared reader and
    // lastScannedAt are never used by two frames at once.
    val cameraExecutor = remember { Executors.newSingleThreadExecutor() }
    val mainExecutor = remember { ContextCompat.getMainExecutor(context) }

    // 仅当相机初始化成功后存储的 Camera 实例
    val camera = remember { mutableStateOf<Camera?>(null) }
    // 上次识别的时间，用于 2 秒内去重
    val lastScannedAt = remember { mutableStateOf(0L) }

    // Restricting the hints to QR_CODE keeps the reader from trying other barcode formats on every
    // frame.
    val reader = remember {
        MultiFormatReader().apply {
            val hints = mapOf(
                DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE)
            )
            setHints(hints)
        }
    }

    // The executor is shut down when this composable leaves the composition or the lifecycle owner
    // changes; the analyzer then gets no thread to run on.
    DisposableEffect(lifecycleOwner) {
        onDispose {
            cameraExecutor.shutdown()
        }
    }

    // torchEnabled 变化时同步到相机闪光灯
    LaunchedEffect(torchEnabled) {
        // When the camera is still null, for example because binding failed or has not finished,
        // the safe call does nothing.
        camera.value?.cameraControl?.enableTorch(torchEnabled)
    }

    // A new task is built on every recomposition, but AndroidView calls its factory only when it
    // first creates the view, so only the first instance binds the camera.
    val task = QrScanTask(
        previewView = previewView,
        cameraExecutor = cameraExecutor,
        lifecycleOwner = lifecycleOwner,
        reader = reader,
        mainExecutor = mainExecutor,
        lastScannedAt = lastScannedAt,
        onQrResult = onQrResult,
        camera = camera
    )
    AndroidView(
        factory = task,
        modifier = Modifier.fillMaxSize()
    )
}

/**
 * Returns null for unrecognised content or on any exception. The checks run in order, so JSON and
 * TELRODOR prefixes win over the http and IP:PORT forms.
 */
fun parseQrContent(content: String): QrParseResult? {
    return try {
        val trimmed = content.trim()
        // In the last branch, the whole string must be letters, digits, underscores, dots or
        // hyphens, then one colon, then digits. "pc-1.lan:8080" passes, while "a:b:1" and "host:"
        // return null.
        when {
            // ① JSON 对象（含 sig/code 时为完整凭证）
            trimmed.startsWith("{") -> {
                val o = org.json.JSONObject(trimmed)
                val lan = o.optString("lan", "")
                val sig = o.optString("sig", "")
                val mid = o.optString("mid", "")
                val code = o.optString("code", "")
                // A JSON payload with both sig and code becomes the full-credential result even if
                // lan is empty. With only lan, it becomes an address result with whatever code it
                // holds, possibly empty.
                if (sig.isNotEmpty() && code.isNotEmpty()) {
                    QrParseResult(lan, code, sig, mid, true)
                } else if (lan.isNotEmpty()) {
                    QrParseResult(lan, code)
                } else null
            }
            // ② TELRODOR:IP:PORT:loginCode
            trimmed.startsWith("TELRODOR:") -> {
                val parts = trimmed.removePrefix("TELRODOR:").split(":")
                if (parts.size >= 3) {
                    QrParseResult("${parts[0]}:${parts[1]}", parts[2])
                } else null
            }
            // ③ http(s) 链接
            trimmed.startsWith("http://") || trimmed.startsWith("https://") ->
                QrParseResult(trimmed, "")
            // ④ 纯 IP:PORT
            trimmed.contains(":") && Pattern.compile("^[\\w.\\-]+:\\d+$").matcher(trimmed).matches() ->
                QrParseResult(trimmed, "")
            else -> null
        }
    } catch (e: Exception) {
        // Malformed JSON makes JSONObject throw, and that exception ends here as a null result.
        null
    }
}
