package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composer
import com.telrodor.mobile.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import o0.a4
import androidx.compose.ui.text.font.FontWeight
import w1.i_2

internal object DeleteConfigTitle : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xB) == 2 && (composer as Composer).F()) {
            composer.U()
            return
        }
        val fontSize = v2.w_2.g(16)
        val fontWeight = FontWeight.SemiBold
        val color = AppColors.onSurface

        // This title differs from the 13-size labels: it uses size 16, weight FontWeight.SemiBold, c_2.a and
        // i_2(3), and passes 200118 and 130512 instead of 200070 and 131026.
        a4.b(
            "删除模型配置", c_2.a, color, fontSize, null, fontWeight, null, 0L, null, i_2(3),
            0L, 0, false, 0, 0, null, null, composer, 200118, 0, 130512
        )
    }
}
