package com.telrodor.mobile.ui.screens

import G2.e_2

import androidx.compose.foundation.layout.c_2

import com.telrodor.mobile.ui.theme.AppColors

import o0.a4

import q1.k_2

import r0.n_2
import r0.q_2

import w1.i_2

/** 「删除手机源文件」标题文字，居中加粗。 */
internal object BackupScreenLambda5 : (n_2, Int) -> Unit {
    override fun invoke(composer: n_2, changed: Int) {
        if ((changed and 11) != 2 || !(composer as q_2).F()) {
            // This call passes c_2.a, k_2.L and i_2(3), so its flag words 200118 and 130512 differ
            // from those of the plain labels.
            a4.b(
                "删除手机源文件", c_2.a, AppColors.onSurface, v2.w_2.g(16), null, k_2.L, null, 0L, null, i_2(3), 0L,
                0, false, 0, 0, null, null, composer, 200118, 0, 130512,
            )
        } else {
            (composer as q_2).U()
        }
    }

}
