/*
 * Stateless object; invoke does nothing, so the click has no effect.
 */
package com.telrodor.mobile.ui.screens

import kotlin.jvm.internal.Lambda

internal object MineScreenInertClick : Lambda<Unit>(0), () -> Unit {
	override fun invoke() = Unit
}
