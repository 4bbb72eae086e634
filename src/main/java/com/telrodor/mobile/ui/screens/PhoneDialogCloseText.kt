package com.telrodor.mobile.ui.screens

import K0.u_2
import Z.X_2
import kotlin.jvm.internal.Lambda
import o0.a4
import q1.k_2
import r0.n_2
import r0.q_2

internal class PhoneDialogCloseText : Lambda<Unit>(3), (X_2, n_2?, Int) -> Unit {

    /**
     * The X_2 parameter is unused, and the body matches CloseButtonText exactly.
     */
    override fun invoke(buttonScope: X_2, composer: n_2?, changed: Int) {
        // Skip recomposition when nothing changed and the composer allows it
        if ((changed and 0x51) == 16) {
            val composerImpl = composer as q_2
            if (composerImpl.F()) {
                composerImpl.U()
                return
            }
        }
        // Same text, style and flags as CloseButtonText, so keep the two aligned.
        a4.b("\u5173\u95ed", null, u_2.c, v2.w_2.g(13), null, k_2.H, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026)
    }

    companion object {
        @JvmField
        val INSTANCE = PhoneDialogCloseText()
    }
}
