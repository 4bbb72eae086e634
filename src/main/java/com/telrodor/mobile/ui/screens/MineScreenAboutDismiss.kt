package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/**
 * Holds the about-dialog state and passes it with false to setShowAboutDialog when invoked.
 */
internal class MineScreenAboutDismiss(private val showAboutDialogDelegate: MutableState<Boolean>) :
	Lambda<Unit>(0), () -> Unit {
	override fun invoke() {
		MineScreenKt.setShowAboutDialog(showAboutDialogDelegate, false)
	}
}
