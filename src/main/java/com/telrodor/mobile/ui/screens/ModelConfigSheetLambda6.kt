package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Lambda
import o0.a4

internal object ModelConfigSheetLambda6 : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(buttonScope: RowScope, composer: Composer, changed: Int) {
        // Same shape as ModelConfigSheetLambda2 and ModelConfigSheetLambda8, differing only in the
        // "删除" text. It returns early when changed and 0x51 is 16 and skipping is true.
        if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
            return
        }
        val fontSize = 13.sp
        val textAlign = Color.Companion
        val color = Color.White
        val unusedWeight = FontWeight.Companion
        a4.b(
            "删除", null, color, fontSize, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 200070, 0, 131026
        )
    }
}
