package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.telrodor.mobile.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import o0.v1_2
import z.c_2

internal object EditConfigIcon : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xB) == 2 && (composer as Composer).F()) {
            composer.U()
            return
        }
        val icon = c_2.w()
        val color = AppColors.onSurfaceVariant
        // The edit icon is drawn at 16f with "编辑" as its second argument, where
        // AddModelButtonContent passes null.
        v1_2.a(
            icon,
            "编辑",
            androidx.compose.foundation.layout.c_2.m(Modifier, 16f),
            color,
            composer,
            3504,
            0
        )
    }
}
