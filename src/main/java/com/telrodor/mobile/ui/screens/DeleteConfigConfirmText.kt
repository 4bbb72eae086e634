package com.telrodor.mobile.ui.screens

import K0.u_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import o0.a4
import r0.q_2

internal object DeleteConfigConfirmText : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(buttonScope: RowScope, composer: Composer, changed: Int) {
        // Same shape as ModelFormSaveText and ModelMessageOkText, differing only in the
        // "删除" text. It returns early when changed and 0x51 is 16 and F() is true.
        if ((changed and 0x51) == 16 && (composer as q_2).F()) {
            composer.U()
            return
        }
        val fontSize = v2.w_2.g(13)
        val textAlign = u_2.h
        val color = u_2.c
        val unusedWeight = q1.k_2.B_3
        a4.b(
            "删除", null, color, fontSize, null, q1.k_2.H, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 200070, 0, 131026
        )
    }
}
