package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.telrodor.mobile.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import o0.v1_2
internal object DeleteConfigIcon : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xB) == 2 && (composer as Composer).F()) {
            composer.U()
            return
        }
        val icon = a.a_2.y()
        val tint = AppColors.textTertiary
        // Uses the same 16f size and 3504 flags as the edit icon in EditConfigIcon. Only
        // the icon, the "删除" text and the textTertiary tint differ.
        v1_2.a(icon, "删除", c_2.m(Modifier, 16f), tint, composer, 3504, 0)
    }
}
