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

internal class MineScreenLambda10 : Lambda<Unit>(2), (Composer?, Int) -> Unit {

    override fun invoke(composer: Composer?, changed: Int) {
        // Skip recomposition when nothing changed and the composer allows it
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // This row label uses fillMaxWidth, onSurface, size 16, FontWeight.SemiBold and TextAlign.Center. Lambda12, 14 and 17
        // share it with only the text changed.
        a4.b("\u5173\u4e8e\u661f\u6865", Modifier.fillMaxWidth(), AppColors.INSTANCE.getOnSurfacePacked(), 16.sp, null, FontWeight.SemiBold, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, null, composer, 200118, 0, 130512)
    }

    companion object {
        @JvmField
        val INSTANCE = MineScreenLambda10()
    }
}
