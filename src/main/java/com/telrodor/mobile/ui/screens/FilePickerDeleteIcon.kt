/*
 * Supplies content that passes Icons.Filled.Delete, a null second argument, an 18 dp size modifier
 * and the theme's textTertiary tint to v1_2.a. The two-argument invoke casts to Composer and Int
 * and forwards.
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
import functions.ContentAction
import o0.v1_2

internal object FilePickerDeleteIcon : ContentAction {
    override fun invoke(p1: Any?, p2: Any?): Any {
        invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: Composer, changed: Int) {
        // For changed = 6, the masked value is 2 (0110 & 1011), so a skipping composer jumps past
        // the icon; changed = 3 gives 3 and the icon is emitted.
        if ((changed and 0xb) == 2) {
            val impl = composer as Composer
            if (impl.skipping) {
                impl.skipToGroupEnd()
                return
            }
        }
        val icon: ImageVector = Icons.Filled.Delete
        val tint = AppColors.textTertiary
        v1_2.a(icon, null, Modifier.size(18.dp), tint, composer, 3504, 0)
    }
}
