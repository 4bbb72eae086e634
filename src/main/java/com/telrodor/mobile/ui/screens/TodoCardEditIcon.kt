package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.telrodor.mobile.ui.theme.AppColors
import o0.v1_2

internal object TodoCardEditIcon : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Only changed bits equal to 2 under mask 11, together with skipping being true, reuse the
        // earlier output; changed 0 always composes the body.
        if ((changed and 11) == 2) {
            val composerImpl = composer as Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        val imageVector: ImageVector = Icons.Outlined.Edit
        val textTertiary = AppColors.textTertiary
        // The trailing mask 0 leaves bit 2 clear because the third slot gets clip(Modifier, 18)
        // rather than null.
        v1_2.a(imageVector, null, Modifier.size(18.dp), textTertiary, composer, 3504, 0)
    }
}
