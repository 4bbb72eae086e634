package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors
import o0.a4

/** 「删除手机源文件」标题文字，居中加粗。 */
internal object BackupScreenLambda5 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) != 2 || !(composer as Composer).skipping) {
            // This call passes fillMaxWidth, FontWeight.SemiBold and TextAlign.Center, so its flag words 200118 and 130512 differ
            // from those of the plain labels.
            a4.b(
                "删除手机源文件", Modifier.fillMaxWidth(), AppColors.onSurface, 16.sp, null, FontWeight.SemiBold, null, 0L, null, TextAlign.Center, 0L,
                0, false, 0, 0, null, null, composer, 200118, 0, 130512,
            )
        } else {
            (composer as Composer).skipToGroupEnd()
        }
    }

}
