package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

/**
 * The state accessors of MineScreen's delegated `var`s under the names the compiler gives them
 * (`MineScreen$lambda$N` writes or reads one state), which the decompiled Mine* lambdas call.
 * MineScreen.kt's own facade class is renamed (`@file:JvmName`), so this object may take its name.
 */
internal object MineScreenKt {
    /** showModelSheet = value */
    fun `MineScreen$lambda$5`(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    /** showAboutDialog = value */
    fun `MineScreen$lambda$17`(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    /** showPhoneDialog = value */
    fun `MineScreen$lambda$20`(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    /** showPrivacyDialog = value */
    fun `MineScreen$lambda$23`(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    /** showFeedbackDialog = value */
    fun `MineScreen$lambda$26`(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    /** showKeepAliveDialog = value */
    fun `MineScreen$lambda$29`(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    /** showAgreement = value（"list" / "user" / "privacy" / null） */
    fun `MineScreen$lambda$32`(state: MutableState<String?>, value: String?) { state.value = value }

    /** batteryOk */
    fun `MineScreen$lambda$60`(state: MutableState<Boolean>): Boolean = state.value

    /** MineScreen's local copy(text, msg): 复制到剪贴板并弹出提示 */
    fun `MineScreen$copy`(clipboard: ClipboardManager, toast: MutableState<String?>, text: String, msg: String) {
        clipboard.setText(AnnotatedString(text))
        toast.value = msg
    }
}
