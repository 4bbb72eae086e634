package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telrodor.mobile.ui.theme.AppColors
import o0.v1_2

internal object FilePickerCloseIcon : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // 0xb is 11, the same check as the two-parameter ChatScreen lambdas. It skips only when
        // the masked bits equal 2 and skipping holds.
        if ((changed and 0xb) != 2 || !(composer as Composer).skipping) {
            //icon
            v1_2.a(
                Icons.Filled.Close,
                null,
                Modifier.size(14.dp),
                AppColors.textTertiary,
                composer,
                3504,
                0
            )
        } else {
            (composer as Composer).skipToGroupEnd()
        }
    }
}
