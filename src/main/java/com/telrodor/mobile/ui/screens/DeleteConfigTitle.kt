/*
 * Emits the "删除模型配置" heading through a4.b as full-width, centred text at 16.sp, SemiBold, in
 * AppColors.onSurface. It returns without emitting when the masked change bits equal 2 and the
 * composer reports skipping.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import o0.a4

internal object DeleteConfigTitle : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // composer.skipping is checked only after the mask test passes; if either check fails, the
        // title is emitted again.
        if ((changed and 0xB) == 2 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
            return
        }
        val fontSize = 16.sp
        val fontWeight = FontWeight.SemiBold
        // The colour is read from AppColors on every call that is not skipped, so a changed
        // onSurface shows up on the next redraw.
        val color = AppColors.onSurface

        // This title differs from the 13-size labels: it uses size 16, weight FontWeight.SemiBold, fillMaxWidth and
        // TextAlign.Center, and passes 200118 and 130512 instead of 200070 and 131026.
        a4.b(
            "删除模型配置", Modifier.fillMaxWidth(), color, fontSize, null, fontWeight, null, 0L, null, TextAlign.Center,
            0L, 0, false, 0, 0, null, null, composer, 200118, 0, 130512
        )
    }
}
