package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telrodor.mobile.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import o0.v1_2

internal object `ComposableSingletons$BrowseScreenKt$6` : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: Composer, changed: Int) {
        // Nothing changed: let the composer skip this group
        if ((changed and 11) == 2) {
            val composerImpl = composer as Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        val icon = Icons.Filled.Close
        val textTertiary = AppColors.textTertiary
        // Icon Icons.Filled.Close uses the same tint as the icon in BrowseScreenLambda5 but a smaller size: 16 instead of
        // 18, through size on Modifier.
        v1_2.a(icon, null, Modifier.size(16.dp), textTertiary, composer, 3504, 0)
    }
}
