/*
 * Same skip-or-emit lambda shape, but it hands v1_2.a the filled Delete vector, an 18 dp size
 * modifier and the theme error color at lowered opacity.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.telrodor.mobile.ui.theme.AppColors
import o0.v1_2

internal object TodoCardDeleteIcon : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2) {
            val composerImpl = composer as Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        val imageVector: ImageVector = Icons.Filled.Delete
        // copy keeps the red, green and blue of AppColors.error and only sets alpha to 0.6.
        val color = AppColors.error.copy(alpha = 0.6f)
        v1_2.a(imageVector, null, Modifier.size(18.dp), color, composer, 3504, 0)
    }
}
