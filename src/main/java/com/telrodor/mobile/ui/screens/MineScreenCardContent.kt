/*
 * Renders two tappable rows for the Mine screen. Neither row opens anything itself. Each click
 * only writes to a state that the caller owns, and the caller must observe that state to show the
 * matching dialog or page.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material.icons.filled.Security
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.telrodor.mobile.ui.theme.AppColors

// Card entries that open the privacy dialog and the agreement list.
@Composable
internal fun MineScreenCardContent(
    showPrivacyDialog: MutableState<Boolean>,
    showAgreement: MutableState<String?>,
) {
    MineItem(
        icon = Icons.Filled.Security,
        iconBg = AppColors.docBg,
        iconTint = AppColors.docAccent,
        title = "隐私权限",
        subtitle = "查看应用权限使用说明",
        onClick = { showPrivacyDialog.value = true },
    )
    // Writes the literal "list" into the caller's nullable String state, so whatever reads that
    // state must match this exact value to show the agreement list.
    MineItem(
        icon = Icons.Filled.MenuBook,
        iconBg = AppColors.fileBg,
        iconTint = AppColors.fileAccent,
        title = "协议中心",
        subtitle = "用户服务协议 · 隐私政策",
        onClick = { showAgreement.value = "list" },
    )
}
