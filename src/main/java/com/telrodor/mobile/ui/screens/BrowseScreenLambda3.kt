package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Lambda
import o0.a4

internal object `ComposableSingletons$BrowseScreenKt$3` : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        invoke(p1 as RowScope, p2 as Composer, (p3 as Number).toInt())
        return Unit
    }

    fun invoke(Button: RowScope, composer: Composer, changed: Int) {
        // Nothing changed: let the composer skip this group
        if ((changed and 81) == 16) {
            val composerImpl = composer as Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // The label's size comes from g(13) and its color from Color.White.
        val fontSize = 13.sp
        val textColor = Color.White
        // Confirm label "好" (OK) uses weight FontWeight.Medium. Styling slots other than color, size and
        // weight are null or zero.
        a4.b("好", null, textColor, fontSize, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026)
    }
}
