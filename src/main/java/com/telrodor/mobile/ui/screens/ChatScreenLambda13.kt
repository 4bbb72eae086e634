/*
 * Fills a row-scoped slot with an Add icon at 15.dp, a 3.dp spacer and a 13.sp text string, all in
 * AppColors primary. It starts no node, so it makes no end(true) call.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import layout.Spacers
import o0.a4
import o0.v1_2

/**
 * This is the three-argument form: the RowScope comes first, then the composer, then the change
 * bits.
 */
internal object ChatScreenLambda13 : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        invoke(p1 as RowScope, p2 as Composer, (p3 as Number).toInt())
        return Unit
    }

    fun invoke(textButtonScope: RowScope, composer: Composer, changed: Int) {
        // The 0x51 mask keeps bits 0, 4 and 6. changed = 16 or 18 gives 16 and may skip, while 17
        // gives 17, so the body runs without asking whether the composer is skipping.
        if ((changed and 0x51) == 16) {
            val skipComposer = composer as Composer
            if (skipComposer.skipping) {
                skipComposer.skipToGroupEnd()
                return
            }
        }
        val icon: ImageVector = Icons.Filled.Add
        val modifier = Modifier
        val iconModifier: Modifier = modifier.size(15.dp)
        val colors = AppColors.INSTANCE
        v1_2.a(icon, null, iconModifier, colors.primary, composer, 3504, 0)
        // A 3.dp gap is used here, where the icon-and-text rows in BrowseScreenLambda9 and
        // ChatScreenLambda1 use 4.dp.
        Spacers.spacer(modifier.width(3.dp), composer)
        val fontSize = 13.sp
        a4.b("\u65b0\u5efa", null, colors.primary, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
    }
}
