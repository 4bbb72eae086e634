package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Lambda
import o0.a4

internal class MineScreenLambda16 : Lambda<Unit>(3), (RowScope, Composer?, Int) -> Unit {

    /**
     * The RowScope parameter is unused, and the style matches Lambda1 and Lambda11 with different text.
     */
    override fun invoke(buttonScope: RowScope, composer: Composer?, changed: Int) {
        // Skip recomposition when nothing changed and the composer allows it
        if ((changed and 0x51) == 16) {
            val composerImpl = composer as Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // These trailing flags match the other button labels and must keep pace with the argument
        // list.
        a4.b("\u77e5\u9053\u4e86", null, Color.White, 13.sp, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026)
    }

    companion object {
        @JvmField
        val INSTANCE = MineScreenLambda16()
    }
}
