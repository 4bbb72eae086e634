package com.telrodor.mobile.ui.screens

import G2.e_2
import com.telrodor.mobile.ui.theme.AppColors
import o0.a4
import q1.k_2
import r0.n_2
import r0.q_2

internal object TodoDatePickerTitle : (n_2, Int) -> Unit {
    override fun invoke(composer: n_2, changed: Int) {
        if ((changed and 11) == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.F()) {
                composerImpl.U()
                return
            }
        }
        val fontSize = v2.w_2.g(16)
        val fontWeight = k_2.M
        val onSurface = AppColors.onSurface
        // 131024 = 131070 − 46, and 46 = 2+4+8+32. That clears bits 1, 2, 3 and 5, the four values
        // given after the string.
        a4.b("选择截止日期", androidx.compose.foundation.layout.a_2.m(D0.n_2.b, 24, 16, 0.0f, 0.0f, 12), onSurface, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200118, 0, 131024)
    }
}
