package com.telrodor.mobile.ui.screens

import Z.X_2

import com.telrodor.mobile.ui.theme.AppColors

import kotlin.jvm.internal.Lambda

import o0.a4

import androidx.compose.runtime.Composer
internal object ChatScreenLambda15 : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        invoke(p1 as X_2, p2 as Composer, (p3 as Number).toInt())
        return Unit
    }

    fun invoke(textButtonScope: X_2, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16) {
            val skipComposer = composer as Composer
            if (skipComposer.F()) {
                skipComposer.U()
                return
            }
        }
        // The font size comes straight from v2.w_2.g(13), unlike ChatScreenLambda13, which goes
        // through e_2.g with a modifier. The colour is textTertiary, not primary.
        val fontSize = v2.w_2.g(13)
        a4.b("\u5173\u95ed", null, AppColors.textTertiary, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
    }
}
