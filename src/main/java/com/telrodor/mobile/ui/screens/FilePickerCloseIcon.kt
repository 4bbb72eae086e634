package com.telrodor.mobile.ui.screens

import G2.e_2
import androidx.compose.foundation.layout.c_2
import com.telrodor.mobile.ui.theme.AppColors
import o0.v1_2
import r0.n_2
import r0.q_2

internal object FilePickerCloseIcon : (n_2, Int) -> Unit {
    override fun invoke(composer: n_2, changed: Int) {
        // 0xb is 11, the same check as the two-parameter ChatScreen lambdas. It skips only when
        // the masked bits equal 2 and F() holds.
        if ((changed and 0xb) != 2 || !(composer as q_2).F()) {
            //icon
            v1_2.a(
                a.a_2.x(),
                null,
                c_2.m(
                    D0.n_2.b, 14f
                ),
                AppColors.textTertiary,
                composer,
                3504,
                0
            )
        } else {
            (composer as q_2).U()
        }
    }
}
