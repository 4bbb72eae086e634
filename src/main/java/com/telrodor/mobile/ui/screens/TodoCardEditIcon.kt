package com.telrodor.mobile.ui.screens

import G2.e_2
import Q0.f_2
import com.telrodor.mobile.ui.theme.AppColors
import o0.v1_2
import r0.n_2
import r0.q_2
import z.c_2

internal object TodoCardEditIcon : (n_2, Int) -> Unit {
    override fun invoke(composer: n_2, changed: Int) {
        if ((changed and 11) == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.F()) {
                composerImpl.U()
                return
            }
        }
        val imageVector: f_2 = c_2.w()
        val textTertiary = AppColors.textTertiary
        // The trailing mask 0 leaves bit 2 clear because the third slot gets c_2.m(D0.n_2.b, 18)
        // rather than null.
        v1_2.a(imageVector, null, androidx.compose.foundation.layout.c_2.m(D0.n_2.b, 18), textTertiary, composer, 3504, 0)
    }
}
