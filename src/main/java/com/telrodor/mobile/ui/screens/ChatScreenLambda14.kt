package com.telrodor.mobile.ui.screens

import Z.e_2

import androidx.compose.foundation.layout.c_2

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

import androidx.compose.runtime.Composer
internal object ChatScreenLambda14 : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        invoke(p1 as androidx.compose.foundation.lazy.a_2, p2 as Composer, (p3 as Number).toInt())
        return Unit
    }

    fun invoke(itemScope: androidx.compose.foundation.lazy.a_2, composer: Composer, changed: Int) {
        // The body makes only one e_2.a call, on c_2.e(Modifier, 20), with the 20 fixed.
        if ((changed and 0x51) == 16) {
            val skipComposer = composer as Composer
            if (skipComposer.F()) {
                skipComposer.U()
                return
            }
        }
        e_2.a(c_2.e(Modifier, 20), composer)
    }
}
