package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/**
 * Holds the phone-dialog state and passes it with false to setShowPhoneDialog when invoked.
 */
internal class MineScreenPhoneDismiss(private val showPhoneDialogDelegate: MutableState<Boolean>) :
	Lambda<Unit>(0), () -> Unit {
	override fun invoke() {
		MineScreenKt.setShowPhoneDialog(showPhoneDialogDelegate, false)
	}
}
