package com.telrodor.mobile.ui.screens

import androidx.compose.ui.graphics.Color
import o0.v1_2
import androidx.compose.runtime.Composer
internal object TodoAddIcon : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2) {
            val composerImpl = composer as Composer
            if (composerImpl.F()) {
                composerImpl.U()
                return
            }
        }
        // The trailing 4 sets only bit 2, matching the single slot passed as null at index 2.
        v1_2.a(n3.l_2.r(), null, null, Color.White, composer, 3120, 4)
    }
}
