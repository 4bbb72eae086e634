package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/**
 * Passes true to setShowFeedbackDialog; the feedback lambdas pass false to it.
 */
internal class MineScreenShowFeedback(private val showFeedbackDialogDelegate: MutableState<Boolean>) :
	Lambda<Unit>(0), () -> Unit {
	override fun invoke() {
		MineScreenKt.setShowFeedbackDialog(showFeedbackDialogDelegate, true)
	}
}
