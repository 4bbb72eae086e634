package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

/**
 * Setters and getters of MineScreen's delegated `var`s (each writes or reads one state), which the
 * Mine* action classes call.
 * MineScreen.kt's own facade class is renamed (`@file:JvmName`), so this object may take its name.
 */
internal object MineScreenKt {
    /** showModelSheet = value */
    fun setShowModelSheet(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    /** showAboutDialog = value */
    fun setShowAboutDialog(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    /** showPhoneDialog = value */
    fun setShowPhoneDialog(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    /** showPrivacyDialog = value */
    fun setShowPrivacyDialog(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    /** showFeedbackDialog = value */
    fun setShowFeedbackDialog(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    /** showKeepAliveDialog = value */
    fun setShowKeepAliveDialog(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    /** showAgreement = value（"list" / "user" / "privacy" / null） */
    fun setShowAgreement(state: MutableState<String?>, value: String?) { state.value = value }

    /** batteryOk */
    fun batteryOk(state: MutableState<Boolean>): Boolean = state.value

    /** MineScreen's local copy(text, msg): 复制到剪贴板并弹出提示 */
    fun copy(clipboard: ClipboardManager, toast: MutableState<String?>, text: String, msg: String) {
        clipboard.setText(AnnotatedString(text))
        toast.value = msg
    }
}

/** PermissionRow as PermissionsSectionContent calls it: with its composer and `$changed`. */
internal fun PermissionRow(title: String, description: String, composer: Composer, changed: Int) {
    val row: @Composable () -> Unit = { PermissionRow(title, description) }
    retype<(Composer, Int) -> Unit>(row)(composer, changed)
}

/** DividerInfo as PermissionsSectionContent calls it. */
internal fun DividerInfo(composer: Composer, changed: Int) {
    val divider: @Composable () -> Unit = { DividerInfo() }
    retype<(Composer, Int) -> Unit>(divider)(composer, changed)
}

// 可组合 lambda 即 (Composer, Int) -> Unit；未检查的转换避开 Kotlin 的元数检查
@Suppress("UNCHECKED_CAST")
private fun <T> retype(value: Any): T = value as T

// ComposableSingletonsMineScreen 所持的类名，指向已有的部件
// $1 and $10..$17 carry their numbers. The eight others ($2..$9) are the Mine parts that nothing
// else names; they match the holder's kinds (five (Composer, Int), three (scope, Composer, Int))
// and are placed in the dialogs' order after 隐私权限 (MineScreenLambda17): its permission list, then the
// agreement centre (title, 关闭), then feedback (title, card, 打开反馈页, 复制网址, 关闭).
internal typealias `ComposableSingletons$MineScreenKt$1` = MineScreenLambda1
internal typealias `ComposableSingletons$MineScreenKt$2` = PermissionsSectionContent
internal typealias `ComposableSingletons$MineScreenKt$3` = AgreementCenterTitle
internal typealias `ComposableSingletons$MineScreenKt$4` = CloseButtonLabel
internal typealias `ComposableSingletons$MineScreenKt$5` = OpinionFeedbackTitle
internal typealias `ComposableSingletons$MineScreenKt$6` = FeedbackCardContent
internal typealias `ComposableSingletons$MineScreenKt$7` = OpenFeedbackButtonText
internal typealias `ComposableSingletons$MineScreenKt$8` = CopyUrlText
internal typealias `ComposableSingletons$MineScreenKt$9` = CloseButtonLabelCopy
internal typealias `ComposableSingletons$MineScreenKt$10` = MineScreenLambda10
internal typealias `ComposableSingletons$MineScreenKt$11` = MineScreenLambda11
internal typealias `ComposableSingletons$MineScreenKt$12` = MineScreenLambda12
internal typealias `ComposableSingletons$MineScreenKt$13` = MineScreenLambda13
internal typealias `ComposableSingletons$MineScreenKt$14` = MineScreenLambda14
internal typealias `ComposableSingletons$MineScreenKt$15` = MineScreenLambda15
internal typealias `ComposableSingletons$MineScreenKt$16` = MineScreenLambda16
internal typealias `ComposableSingletons$MineScreenKt$17` = MineScreenLambda17

// 这八个部件是 object，持有者按 `.INSTANCE` 取用
internal val PermissionsSectionContent.INSTANCE get() = this
internal val AgreementCenterTitle.INSTANCE get() = this
internal val CloseButtonLabel.INSTANCE get() = this
internal val OpinionFeedbackTitle.INSTANCE get() = this
internal val FeedbackCardContent.INSTANCE get() = this
internal val OpenFeedbackButtonText.INSTANCE get() = this
internal val CopyUrlText.INSTANCE get() = this
internal val CloseButtonLabelCopy.INSTANCE get() = this
