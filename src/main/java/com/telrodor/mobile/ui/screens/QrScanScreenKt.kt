package com.telrodor.mobile.ui.screens

import G2.e_2
import G2.f_2
import K0.u_2
import Z.X_2
import o0.a4
import o0.v1_2
import r0.n_2
import r0.q_2

internal object ComposableSingletonsQrScanScreen {
    internal var lambda_1: f_2 = z0.a_2(-1631159751, { scope: X_2, composer: n_2, changed: Int ->
        if ((changed and 81) == 16) {
            val composerImpl = composer as q_2
            if (composerImpl.F()) {
                composerImpl.U()
                return@a_2
            }
        }
        a4.b("授权摄像头", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
    }, false)

    internal var lambda_2: e_2 = z0.a_2(1709794502, { composer: n_2, changed: Int ->
        if ((changed and 11) == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.F()) {
                composerImpl.U()
                return@a_2
            }
        }
        // The trailing 4 sets only bit 2, which is the slot passed as the second null.
        v1_2.a(a.a_2.x(), null, null, u_2.c, composer, 3120, 4)
    }, false)
}
