package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.c_2
import androidx.compose.ui.Modifier
import com.telrodor.mobile.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import o0.v1_2
import androidx.compose.runtime.Composer
internal object `ComposableSingletons$BrowseScreenKt$6` : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: Composer, changed: Int) {
        // Nothing changed: let the composer skip this group
        if ((changed and 11) == 2) {
            val composerImpl = composer as Composer
            if (composerImpl.F()) {
                composerImpl.U()
                return
            }
        }
        val icon = a.a_2.x()
        val textTertiary = AppColors.textTertiary
        // Icon a.a_2.x() uses the same tint as the icon in BrowseScreenLambda5 but a smaller size: 16 instead of
        // 18, through c_2.m on Modifier.
        v1_2.a(icon, null, c_2.m(Modifier, 16), textTertiary, composer, 3504, 0)
    }
}
