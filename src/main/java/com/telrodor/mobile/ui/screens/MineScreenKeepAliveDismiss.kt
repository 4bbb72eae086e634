package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/**
 * Holds the keep-alive dialog state and passes it with false to setShowKeepAliveDialog.
 */
internal class MineScreenKeepAliveDismiss(
	private val showKeepAliveDialogDelegate: MutableState<Boolean>
) : Lambda<Unit>(0), () -> Unit {
	override fun invoke() {
		MineScreenKt.setShowKeepAliveDialog(showKeepAliveDialogDelegate, false)
	}
}
