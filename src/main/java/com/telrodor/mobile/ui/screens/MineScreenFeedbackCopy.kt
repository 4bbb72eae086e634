/*
 * Copies the feedback address to the clipboard through MineScreenKt.copy, with a fixed message and
 * the toast state, then passes false to setShowFeedbackDialog so the dialog closes after the copy.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import kotlin.jvm.internal.Lambda

internal class MineScreenFeedbackCopy(
	private val clipboard: ClipboardManager,
	private val toastDelegate: MutableState<String?>,
	private val showFeedbackDialogDelegate: MutableState<Boolean>
) : Lambda<Unit>(0), () -> Unit {
	override fun invoke() {
		MineScreenKt.copy(clipboard, toastDelegate, "https://www.sample-site.example/feedback", "反馈网址已复制")
		MineScreenKt.setShowFeedbackDialog(showFeedbackDialogDelegate, false)
	}
}
