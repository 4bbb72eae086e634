/*
 * Supplies row content that passes the string 授权访问全部文件 ("grant access to all files") to a4.b in
 * Color.White at 14 sp, with no modifier or weight. The three-argument invoke casts to RowScope,
 * Composer and Int and forwards.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import functions.MeasureAction
import o0.a4

internal object FilePickerGrantAccessLabel : MeasureAction {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        invoke(p1 as RowScope, p2 as Composer, (p3 as Number).toInt())
        return Unit
    }

    fun invoke(buttonScope: RowScope, composer: Composer, changed: Int) {
        // Only a masked value of 16 allows the skip; changed = 0x11 masks to 0x11, so the text is
        // emitted.
        if ((changed and 0x51) == 16) {
            val impl = composer as Composer
            if (impl.skipping) {
                impl.skipToGroupEnd()
                return
            }
        }
        val textSize = 14.sp
        val contentColor = Color.Companion
        a4.b("授权访问全部文件", null, Color.White, textSize, null, null, null, 0L, null, null, 0L,
            0, false, 0, 0, null, null, composer, 3462, 0, 131058)
    }
}
