package com.telrodor.mobile.ui.screens

import K0.u_2
import Z.X_2
import kotlin.jvm.internal.Lambda
import o0.a4
import q1.k_2
import r0.n_2
import r0.q_2

internal class PrivacyDialogOkText : Lambda<Unit>(3), (X_2, n_2?, Int) -> Unit {

    /**
     * The X_2 parameter is unused, and the style matches CloseButtonText and PhoneDialogCloseText with different text.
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
        // These trailing flags match the other button labels and must keep pace with the argument
        // list.
        a4.b("\u77e5\u9053\u4e86", null, u_2.c, v2.w_2.g(13), null, k_2.H, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026)
    }

    companion object {
        @JvmField
        val INSTANCE = PrivacyDialogOkText()
    }
}
