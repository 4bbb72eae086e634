package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/**
 * Passes true to setShowKeepAliveDialog; the keep-alive dismiss passes false.
 */
internal class MineScreenShowKeepAlive(private val showKeepAliveDialogDelegate: MutableState<Boolean>) :
	Lambda<Unit>(0), () -> Unit {
	override fun invoke() {
		MineScreenKt.setShowKeepAliveDialog(showKeepAliveDialogDelegate, true)
	}
}
