/*
 * Calls KeepAliveService.requestIgnoreBattery with the captured context each time the handler is
 * invoked.
 */
package com.telrodor.mobile.ui.screens

import android.content.Context
import com.telrodor.mobile.notifications.KeepAliveService
import kotlin.jvm.internal.Lambda

internal class MineScreenRequestBattery(private val ctx: Context) : Lambda<Unit>(0), () -> Unit {
	override fun invoke() {
		KeepAliveService.requestIgnoreBattery(ctx)
	}
}
