package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/**
 * Passes true, where the dismiss lambdas pass false, to setShowModelSheet.
 */
internal class MineScreenShowModelSheet(private val showModelSheetDelegate: MutableState<Boolean>) :
	Lambda<Unit>(0), () -> Unit {
	override fun invoke() {
		MineScreenKt.setShowModelSheet(showModelSheetDelegate, true)
	}
}
