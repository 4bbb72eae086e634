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

internal object `ComposableSingletons$BrowseScreenKt$2` : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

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
        // Size, weight and color are read first and passed by position into a4.b.
        val fontSize = 16.sp
        val fontWeight = FontWeight.SemiBold
        val onSurface = AppColors.onSurface
        // "文件操作" (file operations) is drawn in onSurface at 16.sp with weight FontWeight.SemiBold on modifier
        // fillMaxWidth. TextAlign.Center fills the tenth slot, and the other slots stay null or zero.
        a4.b("文件操作", Modifier.fillMaxWidth(), onSurface, fontSize, null, fontWeight, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, null, composer, 200118, 0, 130512)
    }
}
