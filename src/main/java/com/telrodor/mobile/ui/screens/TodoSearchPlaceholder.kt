package com.telrodor.mobile.ui.screens

import G2.e_2
import o0.a4
import r0.n_2
import r0.q_2

internal object TodoSearchPlaceholder : (n_2, Int) -> Unit {
    override fun invoke(composer: n_2, changed: Int) {
        if ((changed and 11) == 2) {
            val composerImpl = composer as q_2
            if (composerImpl.F()) {
                composerImpl.U()
                return
            }
        }
        // 131062 = 131070 − 8, which clears only bit 3, where v2.w_2.g(13) sits. All other slots
        // are null or zero.
        a4.b("搜索待办事项…", null, 0L, v2.w_2.g(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
    }
}
