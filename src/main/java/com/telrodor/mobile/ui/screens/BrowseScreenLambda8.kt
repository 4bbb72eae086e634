package com.telrodor.mobile.ui.screens

import G2.f_2
import Z.X_2
import kotlin.jvm.internal.Lambda
import o0.a4
import r0.n_2
import r0.q_2
import u2.w_2

internal object `ComposableSingletons$BrowseScreenKt$8` : Lambda<Any?>(3), f_2 {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        invoke(p1 as X_2, p2 as n_2, (p3 as Number).toInt())
        return w_2.a
    }

    fun invoke(TextButton: X_2, composer: n_2, changed: Int) {
        // Nothing changed: let the composer skip this group
        if ((changed and 81) == 16) {
            val composerImpl = composer as q_2
            if (composerImpl.F()) {
                composerImpl.U()
                return
            }
        }
        // Text-button label "重试" (retry) at size g(13). Only the text and size are set.
        a4.b("重试", null, 0L, v2.w_2.g(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
    }
}
