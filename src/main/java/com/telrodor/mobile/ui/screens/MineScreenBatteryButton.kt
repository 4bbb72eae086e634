/*
 * Renders the text of a button in a row: MineScreenKt.batteryOk reads the captured state and picks
 * the label, which a4.b receives with white colour, 13 sp size and medium weight.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Lambda
import o0.a4

internal class MineScreenBatteryButton(private val batteryOkDelegate: MutableState<Boolean>) :
	Lambda<Unit>(3), (RowScope, Composer, Int) -> Unit {
	override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
		// When the masked change bits equal 16 and the composer reports skipping, the group is
		// skipped and no text is emitted; otherwise the label is emitted again.
		if ((changed and 0x51) == 16) {
			if (composer.skipping) {
				composer.skipToGroupEnd()
				return
			}
		}

		// Button label: re-check once battery optimisation is ignored, otherwise enable it
		a4.b(
			if (MineScreenKt.batteryOk(batteryOkDelegate)) "重新检测" else "一键开启",
			null, Color.White, 13.sp, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
			composer, 200064, 0, 131026
		)
	}
}
