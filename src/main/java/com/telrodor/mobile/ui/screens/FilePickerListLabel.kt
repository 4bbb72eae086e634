/*
 * Singleton three-parameter composable lambda that passes a fixed string, AppColors.primary and
 * 13.sp to a4.b, or skips to the group end when allowed.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors
import o0.a4

internal object FilePickerListLabel : (RowScope, Composer, Int) -> Unit {
    override fun invoke(
        textButton: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // 0x51 is 81: changed = 16 masks to 16 and skips only if skipping holds; changed = 17
        // masks to 17 and always runs the body.
        if ((changed and 0x51) != 16 || !(composer as Composer).skipping) {
            a4.b(
                "清单",
                null,
                AppColors.primary,
                13.sp,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                3462,
                0,
                131058
            )
        } else {
            (composer as Composer).skipToGroupEnd()
        }
    }
}
