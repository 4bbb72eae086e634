package com.telrodor.mobile.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors
import com.telrodor.mobile.update.UpdateChecker

/**
 * The version dialog. It only displays: the callers run the check and the download and pass their
 * state in. Which buttons show depends on the state: a found version offers the download (or a
 * retry after a failed download), "no update" offers only closing, anything else offers a check.
 */
@Composable
fun UpdateDialog(
    currentVersion: String,
    info: UpdateChecker.UpdateInfo?,
    checking: Boolean,
    downloading: Boolean,
    progress: Float,
    downloadError: String?,
    noUpdate: Boolean,
    onCheck: () -> Unit,
    onDownload: () -> Unit,
    onDismiss: () -> Unit,
) {
    val labels = ComposableSingletons.UpdateDialogSlots
    AlertDialog(
        // 下载中点外部不关闭，避免误触
        onDismissRequest = { if (!downloading) onDismiss() },
        title = labels.title,
        text = {
            Column {
                when {
                    checking -> Row(verticalAlignment = Alignment.CenterVertically) {
                        CircularProgressIndicator(Modifier.size(18.dp), color = AppColors.primary, strokeWidth = 2.dp)
                        Spacer(Modifier.width(10.dp))
                        Text("正在检查更新…", fontSize = 13.sp, color = AppColors.onSurfaceVariant)
                    }
                    info != null -> {
                        Text("发现新版本 v${info.version}", fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold, color = AppColors.onSurface)
                        Spacer(Modifier.height(4.dp))
                        Text("当前版本 v$currentVersion", fontSize = 12.sp, color = AppColors.textTertiary)
                        if (info.notes.isNotBlank()) {
                            Spacer(Modifier.height(8.dp))
                            Text(info.notes, fontSize = 12.sp, color = AppColors.onSurfaceVariant,
                                modifier = Modifier.heightIn(max = 200.dp).verticalScroll(rememberScrollState()))
                        }
                    }
                    noUpdate -> Text("已是最新版本 v$currentVersion", fontSize = 13.sp, color = AppColors.onSurfaceVariant)
                    else -> Text("当前版本 v$currentVersion", fontSize = 13.sp, color = AppColors.onSurfaceVariant)
                }
                if (downloading) {
                    Spacer(Modifier.height(12.dp))
                    LinearProgressIndicator(
                        progress = { progress.coerceIn(0f, 1f) },
                        modifier = Modifier.fillMaxWidth(),
                        color = AppColors.primary,
                        trackColor = AppColors.surfaceVariant,
                    )
                    Spacer(Modifier.height(4.dp))
                    Text("正在下载 ${(progress.coerceIn(0f, 1f) * 100).toInt()}%", fontSize = 11.sp,
                        color = AppColors.textTertiary)
                }
                if (downloadError != null) {
                    Spacer(Modifier.height(8.dp))
                    Text(downloadError, fontSize = 12.sp, color = AppColors.error)
                }
            }
        },
        confirmButton = {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                when {
                    info != null && downloadError != null -> {
                        CloseBox(onDismiss, labels.retryCloseLabel)
                        ActionButton(onDownload, enabled = true, labels.retryButtonLabel)
                    }
                    info != null -> {
                        CloseBox(onDismiss, labels.closeLabel)
                        ActionButton(onDownload, enabled = !downloading, labels.downloadButtonLabel)
                    }
                    noUpdate -> ActionButton(onDismiss, enabled = true, labels.closeButtonLabel)
                    else -> {
                        CloseBox(onDismiss, labels.checkCloseLabel)
                        ActionButton(onCheck, enabled = !checking, labels.checkButtonLabel)
                    }
                }
            }
        },
        shape = RoundedCornerShape(16.dp),
        containerColor = Color.White,
    )
}

/** The grey "关闭" tile, as in the other 我 dialogs. */
@Composable
private fun RowScope.CloseBox(onClick: () -> Unit, label: @Composable () -> Unit) {
    Surface(
        onClick = onClick,
        modifier = Modifier.weight(1f).height(40.dp),
        shape = RoundedCornerShape(12.dp),
        color = AppColors.surfaceVariant,
    ) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { label() }
    }
}

@Composable
private fun RowScope.ActionButton(onClick: () -> Unit, enabled: Boolean, label: @Composable RowScope.() -> Unit) {
    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = Modifier.weight(1f).height(40.dp),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
        content = label,
    )
}
