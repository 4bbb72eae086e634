package com.telrodor.mobile.ui.screens

import Z.X_2

import com.telrodor.mobile.ui.theme.AppColors

import o0.a4

import androidx.compose.runtime.Composer
/** 「关闭」文字按钮的内容。 */
internal object BackupScreenLambda6 : (X_2, Composer, Int) -> Unit {
    override fun invoke(scope: X_2, composer: Composer, changed: Int) {
        // For this three-parameter form the body is skipped only when (changed and 81) equals 16
        // and F() returns true.
        if ((changed and 81) != 16 || !(composer as Composer).F()) {
            a4.b(
                "关闭", null, AppColors.textTertiary, v2.w_2.g(13), null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 3462, 0, 131058,
            )
        } else {
            (composer as Composer).U()
        }
    }

}
