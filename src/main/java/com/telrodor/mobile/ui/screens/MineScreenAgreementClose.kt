package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/**
 * The agreement state is a nullable key; this passes null to setShowAgreement.
 */
internal class MineScreenAgreementClose(private val showAgreementDelegate: MutableState<String?>) :
	Lambda<Unit>(0), () -> Unit {
	override fun invoke() {
		MineScreenKt.setShowAgreement(showAgreementDelegate, null)
	}
}
