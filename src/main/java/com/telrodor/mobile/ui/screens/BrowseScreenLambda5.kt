package com.telrodor.mobile.ui.screens

import G2.e_2
import androidx.compose.foundation.layout.c_2
import com.telrodor.mobile.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import o0.v1_2
import r0.n_2
import r0.q_2
import u2.w_2

internal object `ComposableSingletons$BrowseScreenKt$5` : Lambda<Any?>(2), e_2 {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as n_2, (p2 as Number).toInt())
        return w_2.a
    }

    fun invoke(composer: n_2, changed: Int) {
        // Nothing changed: let the composer skip this group
        if ((changed and 11) == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.F()) {
                composerImpl.U()
                return
            }
        }
        val icon = n3.l_2.z()
        val textTertiary = AppColors.textTertiary
        // Icon n3.l_2.z() is drawn with no description, sized 18 through c_2.m on D0.n_2.b and
        // tinted textTertiary. The icon in BrowseScreenLambda6 uses the same tint at 16.
        v1_2.a(icon, null, c_2.m(D0.n_2.b, 18), textTertiary, composer, 3504, 0)
    }
}
