package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.sp
import o0.a4

internal object TodoSearchPlaceholder : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2) {
            val composerImpl = composer as Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // 131062 = 131070 − 8, which clears only bit 3, where 13.sp sits. All other slots
        // are null or zero.
        a4.b("搜索待办事项…", null, 0L, 13.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
    }
}
