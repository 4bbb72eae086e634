package com.telrodor.mobile.ui.screens

import G2.f_2
import K0.u_2
import Z.X_2
import kotlin.jvm.internal.Lambda
import o0.a4
import q1.k_2
import r0.n_2
import r0.q_2
import u2.w_2

internal object `ComposableSingletons$BrowseScreenKt$3` : Lambda<Any?>(3), f_2 {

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
        // The label's size comes from g(13) and its color from u_2.c.
        val fontSize = v2.w_2.g(13)
        val colorInt = u_2.h
        val textColor = u_2.c
        val baseWeight = k_2.B_3
        // Confirm label "好" (OK) uses weight k_2.H. Styling slots other than color, size and
        // weight are null or zero.
        a4.b("好", null, textColor, fontSize, null, k_2.H, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026)
    }
}
