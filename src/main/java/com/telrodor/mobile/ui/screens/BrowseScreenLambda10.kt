/*
 * Draws row content made of a white 16.dp Download icon, a 4.dp gap and the white 13.sp label "下载"
 * (download), in that order. The untyped invoke casts its arguments and forwards them to the typed
 * invoke, which returns early when the composer can skip this group.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Lambda
import layout.Spacers
import o0.a4
import o0.v1_2

internal object `ComposableSingletons$BrowseScreenKt$10` : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * The third argument must be a Number; a null or other type fails the cast before anything is
     * drawn.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        invoke(p1 as RowScope, p2 as Composer, (p3 as Number).toInt())
        return Unit
    }

    fun invoke(Button: RowScope, composer: Composer, changed: Int) {
        // Nothing changed: let the composer skip this group
        if ((changed and 81) == 16) {
            val composerImpl = composer as Composer
            // The skip happens only if the composer also reports skipping; otherwise the content
            // is emitted again.
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        val icon = Icons.Filled.Download
        val modifier = Modifier.size(16.dp)
        // The same white is used for both the icon tint and the label, so they always match.
        val color = Color.White
        v1_2.a(icon, null, modifier, color, composer, 3504, 0)
        // The spacer is emitted between the icon and the label, and this call order sets their
        // order in the row.
        Spacers.spacer(Modifier.width(4.dp), composer)
        a4.b("下载", null, color, 13.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
    }
}
