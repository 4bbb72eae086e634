package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.c_2
import com.telrodor.mobile.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import o0.a4
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.Composer
import w1.i_2

internal class MineScreenLambda14 : Lambda<Unit>(2), (Composer?, Int) -> Unit {

    /**
     * Same as Lambda10 apart from the label text.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        // Skip recomposition when nothing changed and the composer allows it
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as Composer
            if (composerImpl.F()) {
                composerImpl.U()
                return
            }
        }
        a4.b("\u540e\u53f0\u4fdd\u6d3b", c_2.a, AppColors.INSTANCE.getOnSurfacePacked(), v2.w_2.g(16), null, FontWeight.SemiBold, null, 0L, null, i_2(3), 0L, 0, false, 0, 0, null, null, composer, 200118, 0, 130512)
    }

    companion object {
        @JvmField
        val INSTANCE = MineScreenLambda14()
    }
}
