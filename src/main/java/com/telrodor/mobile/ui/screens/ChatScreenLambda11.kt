package com.telrodor.mobile.ui.screens

import Q0.f_2

import U0.c_2

import androidx.compose.ui.Modifier
import com.telrodor.mobile.ui.theme.AppColors

import kotlin.jvm.internal.Lambda

import o0.v1_2

import androidx.compose.runtime.Composer
internal object ChatScreenLambda11 : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2) {
            val skipComposer = composer as Composer
            if (skipComposer.F()) {
                skipComposer.U()
                return
            }
        }
        // U0.c_2 is imported as c_2, so the layout c_2 below has to be written with its full
        // package name.
        val icon: f_2 = c_2.G()
        val onSurfaceVariant = AppColors.onSurfaceVariant
        v1_2.a(icon, "\u9009\u53d6\u5f85\u529e", androidx.compose.foundation.layout.c_2.m(Modifier, 20), onSurfaceVariant, composer, 3504, 0)
    }
}
