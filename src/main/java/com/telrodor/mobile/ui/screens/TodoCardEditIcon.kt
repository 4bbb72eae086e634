package com.telrodor.mobile.ui.screens

import Q0.f_2
import androidx.compose.ui.Modifier
import com.telrodor.mobile.ui.theme.AppColors
import o0.v1_2
import androidx.compose.runtime.Composer
import z.c_2

internal object TodoCardEditIcon : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2) {
            val composerImpl = composer as Composer
            if (composerImpl.F()) {
                composerImpl.U()
                return
            }
        }
        val imageVector: f_2 = c_2.w()
        val textTertiary = AppColors.textTertiary
        // The trailing mask 0 leaves bit 2 clear because the third slot gets c_2.m(Modifier, 18)
        // rather than null.
        v1_2.a(imageVector, null, androidx.compose.foundation.layout.c_2.m(Modifier, 18), textTertiary, composer, 3504, 0)
    }
}
