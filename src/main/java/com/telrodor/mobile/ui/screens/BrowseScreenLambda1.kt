package com.telrodor.mobile.ui.screens

import G2.f_2
import Z.X_2
import kotlin.jvm.internal.Lambda
import o0.a4
import r0.n_2
import r0.q_2
import u2.w_2

internal object `ComposableSingletons$BrowseScreenKt$1` : Lambda<Any?>(3), f_2 {

    /**
     * Untyped entry point. It casts each argument to its real type, unboxes the change flags from
     * Number, and returns w_2.a as the fixed result.
     */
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
        // Button label "去连接" (go connect). Only the text is set, and every styling slot is null or
        // zero.
        a4.b("去连接", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
    }
}
