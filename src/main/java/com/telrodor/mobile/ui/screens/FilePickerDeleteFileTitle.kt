/*
 * Supplies content whose typed invoke passes the string 删除文件 ("delete file") to a4.b across the
 * full width, centered, at 16 sp, SemiBold, in the theme's onSurface color. The two-argument
 * invoke casts to Composer and Int and forwards.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors
import functions.ContentAction
import o0.a4

internal object FilePickerDeleteFileTitle : ContentAction {
    override fun invoke(p1: Any?, p2: Any?): Any {
        invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: Composer, changed: Int) {
        // The mask is 0xb: only a masked value of 2, such as for changed = 2 or 6, lets a skipping
        // composer jump to the group end.
        if ((changed and 0xb) == 2) {
            val impl = composer as Composer
            if (impl.skipping) {
                impl.skipToGroupEnd()
                return
            }
        }
        val textSize = 16.sp
        val style = FontWeight.SemiBold
        val color = AppColors.onSurface
        a4.b("删除文件", Modifier.fillMaxWidth(), color, textSize, null, style, null, 0L, null, TextAlign.Center, 0L, 0,
            false, 0, 0, null, null, composer, 200118, 0, 130512)
    }
}
