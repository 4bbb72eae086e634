/*
 * Opens the feedback address with an ACTION_VIEW intent, then closes the feedback dialog.
 */
package com.telrodor.mobile.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class MineScreenFeedbackOpen(
	private val ctx: Context,
	private val showFeedbackDialogDelegate: MutableState<Boolean>
) : Lambda<Unit>(0), () -> Unit {
	override fun invoke() {
		// If startActivity throws, for example when no app handles the link, the dialog stays
		// open.
		ctx.startActivity(
			Intent(
				"android.intent.action.VIEW",
				Uri.parse("https://www.sample-site.example/feedback")
			)
		)
		MineScreenKt.setShowFeedbackDialog(showFeedbackDialogDelegate, false)
	}
}
