/*
 * Supplies row content: Icons.Filled.Upload with an 18 dp size modifier and white tint goes to
 * v1_2.a, then a 4 dp spacer follows, then the string 上传 ("upload") goes to a4.b at 14 sp. The
 * three-argument invoke casts to RowScope, Composer and Int and forwards.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Upload
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import functions.MeasureAction
import layout.Spacers
import o0.a4
import o0.v1_2

internal object FilePickerUploadLabel : MeasureAction {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        invoke(p1 as RowScope, p2 as Composer, (p3 as Number).toInt())
        return Unit
    }

    fun invoke(buttonScope: RowScope, composer: Composer, changed: Int) {
        // changed = 0x10 masks with 0x51 to 16, so a skipping composer returns before anything is
        // emitted.
        if ((changed and 0x51) == 16) {
            val impl = composer as Composer
            if (impl.skipping) {
                impl.skipToGroupEnd()
                return
            }
        }
        val icon: ImageVector = Icons.Filled.Upload
        val modifier = Modifier
        val padded: Modifier = modifier.size(18.dp)
        val tint = Color.White
        v1_2.a(icon, null, padded, tint, composer, 3504, 0)
        // A gap between the icon and the text.
        Spacers.spacer(modifier.width(4.dp), composer)
        // The text reuses the icon's white tint, so changing tint recolors both together.
        a4.b("上传", null, tint, 14.sp, null, null, null, 0L, null, null, 0L,
            0, false, 0, 0, null, null, composer, 3462, 0, 131058)
    }
}
