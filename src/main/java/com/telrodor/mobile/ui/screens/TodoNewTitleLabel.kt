package com.telrodor.mobile.ui.screens

import G2.e_2
import o0.a4
import r0.n_2
import r0.q_2

internal object TodoNewTitleLabel : (n_2, Int) -> Unit {
    override fun invoke(composer: n_2, changed: Int) {
        // U() runs only when (changed and 11) is 2 and F() is true.
        if ((changed and 11) != 2 || !(composer as q_2).F()) {
            a4.b("标题", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        } else {
            (composer as q_2).U()
        }
    }
}
