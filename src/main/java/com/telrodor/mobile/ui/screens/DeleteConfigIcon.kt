package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telrodor.mobile.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import o0.v1_2

internal object DeleteConfigIcon : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xB) == 2 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
            return
        }
        val icon = Icons.Outlined.Delete
        val tint = AppColors.textTertiary
        // Uses the same 16f size and 3504 flags as the edit icon in EditConfigIcon. Only
        // the icon, the "删除" text and the textTertiary tint differ.
        v1_2.a(icon, "删除", Modifier.size(16.dp), tint, composer, 3504, 0)
    }
}
