/*
 * A stateless three-argument composable body, shared through one INSTANCE, that never reads its
 * RowScope. Unless the composer lets it skip, it passes a fixed string, white color, 13 sp and
 * FontWeight.Medium to a4.b.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Lambda
import o0.a4

internal class MineScreenLambda1 : Lambda<Unit>(3), (RowScope, Composer?, Int) -> Unit {

    override fun invoke(buttonScope: RowScope, composer: Composer?, changed: Int) {
        // Skip recomposition when nothing changed and the composer allows it
        if ((changed and 0x51) == 16) {
            // Casting a null composer throws here, so the skip check needs a real composer.
            val composerImpl = composer as Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        a4.b("\u5173\u95ed", null, Color.White, 13.sp, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026)
    }

    companion object {
        @JvmField
        val INSTANCE = MineScreenLambda1()
    }
}
