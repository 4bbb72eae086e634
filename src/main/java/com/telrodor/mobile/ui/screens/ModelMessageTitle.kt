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

internal object ModelMessageTitle : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xB) == 2 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
            return
        }
        val fontSize = 16.sp
        val fontWeight = FontWeight.SemiBold
        val color = AppColors.onSurface

        // Same arguments as the "删除模型配置" title in DeleteConfigTitle, with only the "提示" text
        // differing, so style edits must be made in both.
        a4.b(
            "提示", Modifier.fillMaxWidth(), color, fontSize, null, fontWeight, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0,
            null, null, composer, 200118, 0, 130512
        )
    }
}
