/*
 * Selects an agreement by storing a key in the shared nullable state; MineScreenAgreementClose
 * later sets that state back to null.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/**
 * Passes the key "privacy" to setShowAgreement.
 */
internal class MineScreenPrivacyAgreement(private val showAgreementDelegate: MutableState<String?>) :
	Lambda<Unit>(0), () -> Unit {
	override fun invoke() {
		MineScreenKt.setShowAgreement(showAgreementDelegate, "privacy")
	}
}
