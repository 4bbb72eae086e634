package com.telrodor.mobile.ui.screens

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import U0.c_2

import Z.X_2

import B.e_2

import o0.a4
import o0.v1_2

import androidx.compose.runtime.Composer
/** 删除源文件按钮的内容：图标与文字。 */
internal object BackupScreenLambda7 : (X_2, Composer, Int) -> Unit {
    override fun invoke(scope: X_2, composer: Composer, changed: Int) {
        // The body is skipped only when (changed and 81) equals 16 and F() returns true.
        if ((changed and 81) != 16 || !(composer as Composer).F()) {
            val icon: Q0.f_2 = c_2.B()
            val modifier = Modifier
            val iconModifier: Modifier = androidx.compose.foundation.layout.c_2.m(modifier, 16f)
            // The icon and the text both take Color.White, so they always share one colour.
            val contentColor = Color.White
            v1_2.a(icon, null, iconModifier, contentColor, composer, 3504, 0)
            // 图标与文字之间留出间距，同时得到文字字号
            a4.b(
                "删除源文件", null, contentColor, e_2.g(modifier, 4f, composer, 13), null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058,
            )
        } else {
            (composer as Composer).U()
        }
    }

}
