package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.c_2
import com.telrodor.mobile.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import o0.a4
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.Composer
import v2.w_2
import w1.i_2

internal object AgreementCenterTitle : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * Emits text only: 16-unit size, FontWeight.SemiBold and onSurface, with c_2.a in the second slot. This
     * matches OpinionFeedbackTitle apart from the string, so restyle both together.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Mask 11 keeps bits 0, 1 and 3. Only a result of 2 reaches the F() check.
        if ((changed and 11) == 2) {
            val composerImpl = composer as Composer
            if (composerImpl.F()) {
                composerImpl.U()
                return
            }
        }
        val fontSize = w_2.g(16)

        val fontFamily = FontWeight.SemiBold
        val color = AppColors.onSurface

        a4.b(
            "协议中心",
            c_2.a,
            color,
            fontSize,
            null,
            fontFamily,
            null,
            0L,
            null,
            i_2(3),
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            200118,
            0,
            130512
        )
    }

}
