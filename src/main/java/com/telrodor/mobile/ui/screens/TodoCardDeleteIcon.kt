package com.telrodor.mobile.ui.screens

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import Q0.f_2
import U0.c_2
import com.telrodor.mobile.ui.theme.AppColors
import o0.v1_2
import androidx.compose.runtime.Composer
internal object TodoCardDeleteIcon : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2) {
            val composerImpl = composer as Composer
            if (composerImpl.F()) {
                composerImpl.U()
                return
            }
        }
        val imageVector: f_2 = c_2.B()
        // This is derived from AppColors.error with factor 0.6f, so editing AppColors.error shifts
        // it too. The trailing mask 0 leaves bit 2 clear.
        val color = Color.b(0.6f, AppColors.error)
        v1_2.a(imageVector, null, androidx.compose.foundation.layout.c_2.m(Modifier, 18), color, composer, 3504, 0)
    }
}
