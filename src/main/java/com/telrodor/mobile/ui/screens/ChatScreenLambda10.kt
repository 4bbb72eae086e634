package com.telrodor.mobile.ui.screens

import G2.e_2

import Q0.f_2

import androidx.compose.foundation.layout.c_2

import com.telrodor.mobile.ui.theme.AppColors

import kotlin.jvm.internal.Lambda

import o0.v1_2

import r0.n_2
import r0.q_2

import u2.w_2

internal object ChatScreenLambda10 : Lambda<Any?>(2), e_2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as n_2, (p2 as Number).toInt())
        return w_2.a
    }

    fun invoke(composer: n_2, changed: Int) {
        if ((changed and 0xb) == 2) {
            val skipComposer = composer as q_2
            if (skipComposer.F()) {
                skipComposer.U()
                return
            }
        }
        // The icon source is the same as in ChatScreenLambda13, but this call passes a description
        // string where that one passes null.
        val icon: f_2 = n3.l_2.r()
        val onSurfaceVariant = AppColors.onSurfaceVariant
        v1_2.a(icon, "\u9644\u4ef6", c_2.m(D0.n_2.b, 20), onSurfaceVariant, composer, 3504, 0)
    }
}
