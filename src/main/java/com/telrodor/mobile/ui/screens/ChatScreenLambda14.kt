package com.telrodor.mobile.ui.screens

import G2.f_2

import Z.e_2

import androidx.compose.foundation.layout.c_2

import kotlin.jvm.internal.Lambda

import r0.n_2
import r0.q_2

import u2.w_2

internal object ChatScreenLambda14 : Lambda<Any?>(3), f_2 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        invoke(p1 as androidx.compose.foundation.lazy.a_2, p2 as n_2, (p3 as Number).toInt())
        return w_2.a
    }

    fun invoke(itemScope: androidx.compose.foundation.lazy.a_2, composer: n_2, changed: Int) {
        // The body makes only one e_2.a call, on c_2.e(D0.n_2.b, 20), with the 20 fixed.
        if ((changed and 0x51) == 16) {
            val skipComposer = composer as q_2
            if (skipComposer.F()) {
                skipComposer.U()
                return
            }
        }
        e_2.a(c_2.e(D0.n_2.b, 20), composer)
    }
}
