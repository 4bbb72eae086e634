package com.telrodor.mobile.ui.screens

import G2.e_2
import androidx.compose.foundation.layout.c_2
import com.telrodor.mobile.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import o0.a4
import q1.k_2
import r0.n_2
import r0.q_2
import u2.w_2
import w1.i_2

internal object `ComposableSingletons$BrowseScreenKt$2` : Lambda<Any?>(2), e_2 {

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
        // Size, weight and color are read first and passed by position into a4.b.
        val fontSize = v2.w_2.g(16)
        val fontWeight = k_2.L
        val onSurface = AppColors.onSurface
        // "文件操作" (file operations) is drawn in onSurface at g(16) with weight k_2.L on modifier
        // c_2.a. i_2(3) fills the tenth slot, and the other slots stay null or zero.
        a4.b("文件操作", c_2.a, onSurface, fontSize, null, fontWeight, null, 0L, null, i_2(3), 0L, 0, false, 0, 0, null, null, composer, 200118, 0, 130512)
    }
}
