package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/**
 * The agreement state is a nullable key; this passes null to MineScreen$lambda$32.
 */
internal class MineScreenAgreementClose(private val showAgreementDelegate: MutableState<String?>) :
	Lambda<Unit>(0), () -> Unit {
	override fun invoke() {
		MineScreenKt.`MineScreen$lambda$32`(showAgreementDelegate, null)
	}
}
