package com.telrodor.mobile.ui.screens

import o0.a4
import androidx.compose.runtime.Composer
internal object TodoNewTitlePlaceholder : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // F() is called only when (changed and 11) equals 2, since || short-circuits.
        if ((changed and 11) != 2 || !(composer as Composer).F()) {
            a4.b("输入待办标题", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        } else {
            (composer as Composer).U()
        }
    }
}
