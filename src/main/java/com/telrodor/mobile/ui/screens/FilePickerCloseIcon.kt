package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.c_2
import androidx.compose.ui.Modifier
import com.telrodor.mobile.ui.theme.AppColors
import o0.v1_2
import androidx.compose.runtime.Composer
internal object FilePickerCloseIcon : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // 0xb is 11, the same check as the two-parameter ChatScreen lambdas. It skips only when
        // the masked bits equal 2 and F() holds.
        if ((changed and 0xb) != 2 || !(composer as Composer).F()) {
            //icon
            v1_2.a(
                a.a_2.x(),
                null,
                c_2.m(
                    Modifier, 14f
                ),
                AppColors.textTertiary,
                composer,
                3504,
                0
            )
        } else {
            (composer as Composer).U()
        }
    }
}
