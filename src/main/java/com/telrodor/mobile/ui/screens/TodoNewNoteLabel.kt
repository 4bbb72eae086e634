package com.telrodor.mobile.ui.screens

import o0.a4
import androidx.compose.runtime.Composer
internal object TodoNewNoteLabel : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The mask 131070 clears only bit 0, the slot of the lone literal.
        if ((changed and 11) != 2 || !(composer as Composer).F()) {
            a4.b("内容", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        } else {
            (composer as Composer).U()
        }
    }
}
