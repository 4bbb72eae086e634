package com.telrodor.mobile.ui.screens

import G2.e_2
import o0.a4
import r0.n_2
import r0.q_2

internal object TodoNewTitlePlaceholder : (n_2, Int) -> Unit {
    override fun invoke(composer: n_2, changed: Int) {
        // F() is called only when (changed and 11) equals 2, since || short-circuits.
        if ((changed and 11) != 2 || !(composer as q_2).F()) {
            a4.b("输入待办标题", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        } else {
            (composer as q_2).U()
        }
    }
}
