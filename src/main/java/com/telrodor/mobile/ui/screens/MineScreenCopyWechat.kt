package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import kotlin.jvm.internal.Lambda

/**
 * Hands a fixed text and a second fixed message, with the clipboard and toast state, to
 * MineScreenKt.copy.
 */
internal class MineScreenCopyWechat(
	private val clipboard: ClipboardManager,
	private val toastDelegate: MutableState<String?>
) : Lambda<Unit>(0), () -> Unit {
	override fun invoke() {
		MineScreenKt.copy(clipboard, toastDelegate, "星光demoapp", "公众号名称已复制")
	}
}
