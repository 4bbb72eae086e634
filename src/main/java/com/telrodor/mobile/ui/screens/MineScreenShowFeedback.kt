package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/**
 * Passes true to MineScreen$lambda$26; the feedback lambdas pass false to it.
 */
internal class MineScreenShowFeedback(private val showFeedbackDialogDelegate: MutableState<Boolean>) :
	Lambda<Unit>(0), () -> Unit {
	override fun invoke() {
		MineScreenKt.`MineScreen$lambda$26`(showFeedbackDialogDelegate, true)
	}
}
