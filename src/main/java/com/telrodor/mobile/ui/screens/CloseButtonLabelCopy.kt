package com.telrodor.mobile.ui.screens

import K0.u_2
import Z.X_2
import kotlin.jvm.internal.Lambda
import o0.a4
import r0.n_2
import r0.q_2
import v2.w_2

internal object CloseButtonLabelCopy : Lambda<Unit>(3), (X_2, n_2, Int) -> Unit {
    /**
     * Identical to CloseButtonLabel, string included. A style change to one needs the same change
     * in the other. scope is never read.
     */
    override fun invoke(scope: X_2, composer: n_2, changed: Int) {
        // Mask 81 (0b1010001) keeps bits 0, 4 and 6. Skipping is considered only when the result
        // is exactly 16.
        if ((changed and 81) == 16) {
            val composerImpl = composer as q_2
            if (composerImpl.F()) {
                composerImpl.U()
                return
            }
        }
        val fontSize = w_2.g(13)
        val contentPadding = u_2.h
        val defaultWeight = q1.k_2.B_3

        a4.b(
            "关闭",
            null,
            u_2.c,
            fontSize,
            null,
            q1.k_2.H,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            200070,
            0,
            131026
        )
    }

}
