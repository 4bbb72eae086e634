/*
 * Supplies the content of a row-scoped button label with no state of its own. Unless the composer
 * skips it, it passes the label string, Color.White, 13.sp and FontWeight.Medium to a4.b along
 * with the composer. CloseButtonLabelCopy has the same body, so a change here should be made there
 * too.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Lambda
import o0.a4

internal object CloseButtonLabel : Lambda<Unit>(3), (RowScope, Composer, Int) -> Unit {
    /**
     * Arity 3 covers scope, composer and flags. scope is never read. Only the label is emitted, so
     * there is no startReusableNode()/end(true) pair.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // The mask 81 keeps bits 0, 4 and 6. For example, changed = 16 gives 16 and reaches the
        // skipping check, while 17 gives 17 and always runs the body.
        if ((changed and 81) == 16) {
            val composerImpl = composer as Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        val fontSize = 13.sp

        a4.b(
            "关闭",
            null,
            Color.White,
            fontSize,
            null,
            FontWeight.Medium,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            200070,
            0,
            131026
        )
    }

}
