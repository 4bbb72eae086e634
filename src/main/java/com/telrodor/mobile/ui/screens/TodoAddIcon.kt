package com.telrodor.mobile.ui.screens

import G2.e_2
import K0.u_2
import o0.v1_2
import r0.n_2
import r0.q_2

internal object TodoAddIcon : (n_2, Int) -> Unit {
    override fun invoke(composer: n_2, changed: Int) {
        if ((changed and 11) == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.F()) {
                composerImpl.U()
                return
            }
        }
        // The trailing 4 sets only bit 2, matching the single slot passed as null at index 2.
        v1_2.a(n3.l_2.r(), null, null, u_2.c, composer, 3120, 4)
    }
}
