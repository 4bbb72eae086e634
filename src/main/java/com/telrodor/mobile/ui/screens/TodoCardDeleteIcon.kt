package com.telrodor.mobile.ui.screens

import G2.e_2
import K0.u_2
import Q0.f_2
import U0.c_2
import com.telrodor.mobile.ui.theme.AppColors
import o0.v1_2
import r0.n_2
import r0.q_2

internal object TodoCardDeleteIcon : (n_2, Int) -> Unit {
    override fun invoke(composer: n_2, changed: Int) {
        if ((changed and 11) == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.F()) {
                composerImpl.U()
                return
            }
        }
        val imageVector: f_2 = c_2.B()
        // This is derived from AppColors.error with factor 0.6f, so editing AppColors.error shifts
        // it too. The trailing mask 0 leaves bit 2 clear.
        val color = u_2.b(0.6f, AppColors.error)
        v1_2.a(imageVector, null, androidx.compose.foundation.layout.c_2.m(D0.n_2.b, 18), color, composer, 3504, 0)
    }
}
