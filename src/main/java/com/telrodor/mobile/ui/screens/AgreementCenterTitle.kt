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

internal object AgreementCenterTitle : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * Emits text only: 16-unit size, FontWeight.SemiBold and onSurface, with fillMaxWidth in the second slot. This
     * matches OpinionFeedbackTitle apart from the string, so restyle both together.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Mask 11 keeps bits 0, 1 and 3. Only a result of 2 reaches the skipping check.
        if ((changed and 11) == 2) {
            val composerImpl = composer as Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        val fontSize = 16.sp

        val fontFamily = FontWeight.SemiBold
        val color = AppColors.onSurface

        a4.b(
            "协议中心",
            Modifier.fillMaxWidth(),
            color,
            fontSize,
            null,
            fontFamily,
            null,
            0L,
            null,
            TextAlign.Center,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            200118,
            0,
            130512
        )
    }

}
