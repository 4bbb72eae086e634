package com.telrodor.mobile.ui.screens

import G2.e_2
import androidx.compose.foundation.layout.c_2
import com.telrodor.mobile.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import o0.v1_2
import r0.n_2
import r0.q_2
import u2.w_2

internal object `ComposableSingletons$BrowseScreenKt$6` : Lambda<Any?>(2), e_2 {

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
        val icon = a.a_2.x()
        val textTertiary = AppColors.textTertiary
        // Icon a.a_2.x() uses the same tint as the icon in BrowseScreenLambda5 but a smaller size: 16 instead of
        // 18, through c_2.m on D0.n_2.b.
        v1_2.a(icon, null, c_2.m(D0.n_2.b, 16), textTertiary, composer, 3504, 0)
    }
}
