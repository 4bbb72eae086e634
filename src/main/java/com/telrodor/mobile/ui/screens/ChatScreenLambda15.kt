package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import o0.a4

internal object ChatScreenLambda15 : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        invoke(p1 as RowScope, p2 as Composer, (p3 as Number).toInt())
        return Unit
    }

    fun invoke(textButtonScope: RowScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16) {
            val skipComposer = composer as Composer
            if (skipComposer.skipping) {
                skipComposer.skipToGroupEnd()
                return
            }
        }
        // The font size comes straight from 13.sp, unlike ChatScreenLambda13, which goes
        // puts a spacer before its text. The colour is textTertiary, not primary.
        val fontSize = 13.sp
        a4.b("\u5173\u95ed", null, AppColors.textTertiary, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
    }
}
