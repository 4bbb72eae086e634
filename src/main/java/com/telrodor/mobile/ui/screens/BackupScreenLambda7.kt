package com.telrodor.mobile.ui.screens

import G2.f_2

import K0.u_2

import U0.c_2

import Z.X_2

import B.e_2

import o0.a4
import o0.v1_2

import r0.n_2
import r0.q_2

/** 删除源文件按钮的内容：图标与文字。 */
internal object BackupScreenLambda7 : (X_2, n_2, Int) -> Unit {
    override fun invoke(scope: X_2, composer: n_2, changed: Int) {
        // The body is skipped only when (changed and 81) equals 16 and F() returns true.
        if ((changed and 81) != 16 || !(composer as q_2).F()) {
            val icon: Q0.f_2 = c_2.B()
            val modifier = D0.n_2.b
            val iconModifier: D0.q_2 = androidx.compose.foundation.layout.c_2.m(modifier, 16f)
            // The icon and the text both take u_2.c, so they always share one colour.
            val contentColor = u_2.c
            v1_2.a(icon, null, iconModifier, contentColor, composer, 3504, 0)
            // 图标与文字之间留出间距，同时得到文字字号
            a4.b(
                "删除源文件", null, contentColor, e_2.g(modifier, 4f, composer, 13), null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058,
            )
        } else {
            (composer as q_2).U()
        }
    }

}
