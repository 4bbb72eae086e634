package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/**
 * Holds the privacy-dialog state and passes it with false to setShowPrivacyDialog.
 */
internal class MineScreenPrivacyDismiss(private val showPrivacyDialogDelegate: MutableState<Boolean>) :
	Lambda<Unit>(0), () -> Unit {
	override fun invoke() {
		MineScreenKt.setShowPrivacyDialog(showPrivacyDialogDelegate, false)
	}
}
