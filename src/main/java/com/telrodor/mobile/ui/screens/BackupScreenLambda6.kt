package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors
import o0.a4

/** 「关闭」文字按钮的内容。 */
internal object BackupScreenLambda6 : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // For this three-parameter form the body is skipped only when (changed and 81) equals 16
        // and skipping returns true.
        if ((changed and 81) != 16 || !(composer as Composer).skipping) {
            a4.b(
                "关闭", null, AppColors.textTertiary, 13.sp, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 3462, 0, 131058,
            )
        } else {
            (composer as Composer).skipToGroupEnd()
        }
    }

}
