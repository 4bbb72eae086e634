package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.c_2
import androidx.compose.ui.Modifier
import com.telrodor.mobile.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import o0.v1_2
import androidx.compose.runtime.Composer
internal object `ComposableSingletons$BrowseScreenKt$5` : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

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
        val icon = n3.l_2.z()
        val textTertiary = AppColors.textTertiary
        // Icon n3.l_2.z() is drawn with no description, sized 18 through c_2.m on Modifier and
        // tinted textTertiary. The icon in BrowseScreenLambda6 uses the same tint at 16.
        v1_2.a(icon, null, c_2.m(Modifier, 18), textTertiary, composer, 3504, 0)
    }
}
