/*
 * Opens the system app-details settings page for this app, using a package URI built from the
 * context's package name, then passes false to setShowPrivacyDialog to close the privacy dialog.
 */
package com.telrodor.mobile.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class MineScreenOpenSettings(
	private val ctx: Context,
	private val showPrivacyDialogDelegate: MutableState<Boolean>
) : Lambda<Unit>(0), () -> Unit {
	override fun invoke() {
		ctx.startActivity(
			Intent(
				"android.settings.APPLICATION_DETAILS_SETTINGS",
				Uri.fromParts("package", ctx.packageName, null)
			)
		)
		MineScreenKt.setShowPrivacyDialog(showPrivacyDialogDelegate, false)
	}
}
