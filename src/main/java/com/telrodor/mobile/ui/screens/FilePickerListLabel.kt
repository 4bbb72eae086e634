package com.telrodor.mobile.ui.screens

import Z.X_2
import com.telrodor.mobile.ui.theme.AppColors
import o0.a4
import androidx.compose.runtime.Composer
/**
 * Three-parameter form whose first argument goes unused. The 0x51 check works on the same bits as
 * the ChatScreen entries of this type.
 */
internal object FilePickerListLabel : (X_2, Composer, Int) -> Unit {
    override fun invoke(
        textButton: X_2,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0x51) != 16 || !(composer as Composer).F()) {
            // 131058 is 131071 minus 13, marking text, color and size as the only arguments
            // passed.
            a4.b(
                "清单",
                null,
                AppColors.primary,
                v2.w_2.g(13),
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
            (composer as Composer).U()
        }
    }
}
