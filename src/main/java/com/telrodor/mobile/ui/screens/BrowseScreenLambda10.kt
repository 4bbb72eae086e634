package com.telrodor.mobile.ui.screens

import B.e_2
import G2.f_2
import K0.u_2
import Z.X_2
import androidx.compose.foundation.layout.c_2
import kotlin.jvm.internal.Lambda
import o0.a4
import o0.v1_2
import r0.n_2
import r0.q_2
import u2.w_2

internal object `ComposableSingletons$BrowseScreenKt$10` : Lambda<Any?>(3), f_2 {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        invoke(p1 as X_2, p2 as n_2, (p3 as Number).toInt())
        return w_2.a
    }

    fun invoke(Button: X_2, composer: n_2, changed: Int) {
        // Nothing changed: let the composer skip this group
        if ((changed and 81) == 16) {
            val composerImpl = composer as q_2
            if (composerImpl.F()) {
                composerImpl.U()
                return
            }
        }
        // The icon comes first and the label follows it, both using one color so the button
        // content reads as a single tinted unit.
        val icon = n3.l_2.t()
        val modifier = c_2.m(D0.n_2.b, 16)
        val color = u_2.c
        v1_2.a(icon, null, modifier, color, composer, 3504, 0)
        // Label "下载" (download) reuses the icon's color value.
        a4.b("下载", null, color, e_2.g(D0.n_2.b, 4, composer, 13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
    }
}
