/*
 * Opens the fixed website address with an ACTION_VIEW intent from the captured context and changes
 * no other state.
 */
package com.telrodor.mobile.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlin.jvm.internal.Lambda

internal class MineScreenOpenWebsite(private val ctx: Context) : Lambda<Unit>(0), () -> Unit {
	override fun invoke() {
		ctx.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://www.sample-site.example")))
	}
}
