package com.telrodor.mobile.ui.screens

import o0.a4
import androidx.compose.runtime.Composer
internal object TodoNewTitleLabel : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // U() runs only when (changed and 11) is 2 and F() is true.
        if ((changed and 11) != 2 || !(composer as Composer).F()) {
            a4.b("标题", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        } else {
            (composer as Composer).U()
        }
    }
}
