/*
 * Supplies row content as a MeasureAction: the untyped three-argument invoke casts its arguments
 * to RowScope, Composer and Int and forwards them to the typed invoke. That method passes
 * Icons.Filled.Delete, a 16 dp size modifier and the theme's error color to v1_2.a, adds a 2 dp
 * spacer, then passes the string 删除 ("Delete") with 13 sp, FontWeight.Medium and the same error
 * color to a4.b.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors
import functions.MeasureAction
import layout.Spacers
import o0.a4
import o0.v1_2

internal object FilePickerBatchDeleteLabel : MeasureAction {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        invoke(p1 as RowScope, p2 as Composer, (p3 as Number).toInt())
        return Unit
    }

    fun invoke(buttonScope: RowScope, composer: Composer, changed: Int) {
        // Skipping is considered only when changed masked with 0x51 equals 16: changed = 0x10
        // gives 16 and may skip, while 0x11 gives 0x11 and the icon and text are always emitted.
        if ((changed and 0x51) == 16) {
            val impl = composer as Composer
            if (impl.skipping) {
                impl.skipToGroupEnd()
                return
            }
        }
        val icon: ImageVector = Icons.Filled.Delete
        val colors = AppColors.INSTANCE
        val errorColor = colors.error
        val modifier = Modifier
        v1_2.a(icon, null, modifier.size(16.dp), errorColor, composer, 3504, 0)
        // A gap between the icon and the text.
        Spacers.spacer(modifier.width(2.dp), composer)
        val textSize = 13.sp
        a4.b("删除", null, colors.error, textSize, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0,
            0, null, null, composer, 200070, 0, 131026)
    }
}
