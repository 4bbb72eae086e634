/*
 * Renders four MineItem rows in the caller's column. Each click handler sets a MutableState flag
 * that the caller owns to true. The update row also starts a one-off check in the caller's scope.
 * updateInfo, checking and noUpdate act as one shared check state: checking is raised before the
 * coroutine starts and lowered when it returns, and then either updateInfo or noUpdate is set.
 */
package com.telrodor.mobile.ui.screens

import android.os.Build
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lightbulb
import androidx.compose.material.icons.filled.Smartphone
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.telrodor.mobile.ui.theme.AppColors
import com.telrodor.mobile.update.UpdateChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Card group entries for the guide, about, device info and version update. */
@Composable
internal fun ColumnScope.MineGuideItems(
    showGuideDialog: MutableState<Boolean>,
    showAboutDialog: MutableState<Boolean>,
    showPhoneDialog: MutableState<Boolean>,
    scope: CoroutineScope,
    showVersionDialog: MutableState<Boolean>,
    updateInfo: MutableState<UpdateChecker.UpdateInfo?>,
    checking: MutableState<Boolean>,
    noUpdate: MutableState<Boolean>,
) {
    val onGuideClick = { showGuideDialog.value = true }
    MineItem(Icons.Filled.Lightbulb, AppColors.imageBg, AppColors.imageAccent,
        "快速入门", "连接 · 备份 · 对话 · 待办使用指引",
        onClick = onGuideClick)

    val onAboutClick = { showAboutDialog.value = true }
    MineItem(Icons.Filled.Info, AppColors.docBg, AppColors.docAccent,
        "关于示例", "官方公众号 · 官方网站",
        onClick = onAboutClick)

    val onPhoneClick = { showPhoneDialog.value = true }
    // Build.BRAND and Build.MODEL are read each time this composes, so the subtitle reads like
    // "brand model" with one space between.
    MineItem(Icons.Filled.Smartphone, AppColors.fileBg, AppColors.fileAccent,
        "本机信息", Build.BRAND + " " + Build.MODEL,
        onClick = onPhoneClick)

    val onUpdateClick = {
        showVersionDialog.value = true
        // Check only once: skip when a result is known or a check is running
        if (updateInfo.value == null && !checking.value && !noUpdate.value) {
            // Raising checking before launch means a second tap, made before the coroutine runs,
            // fails the guard and starts no second check.
            checking.value = true
            scope.launch {
                // This version string repeats the one in the subtitle below, so the two must be
                // changed together.
                val info = UpdateChecker.checkUpdate("1.3.4")
                checking.value = false
                // Once a null result sets noUpdate, the guard blocks any further check for as long
                // as these states live.
                if (info != null) updateInfo.value = info
                else noUpdate.value = true
            }
        }
    }
    MineItem(Icons.Filled.SystemUpdate, AppColors.audioBg, AppColors.audioAccent,
        "版本更新", "当前版本 v1.3.4",
        onClick = onUpdateClick)
}
