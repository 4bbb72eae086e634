/*
 * Renders three MineItem rows, each of which sets its caller-owned dialog or sheet flag to true on
 * click. Only the model row reads from ChatUiState, which it uses to show a badge with the number
 * of configs.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BatteryFull
import androidx.compose.material.icons.filled.Forum
import androidx.compose.material.icons.filled.Tune
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.telrodor.mobile.ui.theme.AppColors
import com.telrodor.mobile.ui.viewmodel.ChatUiState

/** Card group entries for model configuration, feedback and keep-alive settings. */
@Composable
internal fun ColumnScope.MineModelItems(
    state: ChatUiState,
    showModelSheet: MutableState<Boolean>,
    showFeedbackDialog: MutableState<Boolean>,
    showKeepAliveDialog: MutableState<Boolean>,
) {
    val primaryLight = AppColors.primaryLight
    val primary = AppColors.primary
    // Show the number of configs only when there is at least one
    val subtitle = if (state.configs.size > 0) "" + state.configs.size else null
    val onModelClick = { showModelSheet.value = true }
    MineItem(Icons.Filled.Tune, primaryLight, primary,
        "模型配置", "对话模型 · 可从电脑同步共用",
        badge = subtitle, onClick = onModelClick)

    val onFeedbackClick = { showFeedbackDialog.value = true }
    MineItem(Icons.Filled.Forum, AppColors.docBg, AppColors.docAccent,
        "意见反馈", "问题建议直达开发团队",
        onClick = onFeedbackClick)

    val onKeepAliveClick = { showKeepAliveDialog.value = true }
    // copy(0.12f) sets alpha, so the background is the success color at 12% opacity behind an icon
    // in the full color.
    MineItem(Icons.Filled.BatteryFull, AppColors.success.copy(0.12f), AppColors.success,
        "后台保活", "保持在线 · 提醒不中断 · 开机自启",
        onClick = onKeepAliveClick)
}
