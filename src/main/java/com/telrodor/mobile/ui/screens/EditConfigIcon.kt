/*
 * Draws the outlined edit icon through v1_2.a, unless the masked change bits equal 2 and the
 * composer reports skipping, in which case it returns at once.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telrodor.mobile.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import o0.v1_2

internal object EditConfigIcon : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xB) == 2 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
            return
        }
        val icon = Icons.Outlined.Edit
        // onSurfaceVariant differs from the textTertiary tint that DeleteConfigIcon uses, so the
        // edit and delete icons are drawn in different colours.
        val color = AppColors.onSurfaceVariant
        // The edit icon is drawn at 16f with "编辑" as its second argument, where
        // AddModelButtonContent passes null.
        v1_2.a(
            icon,
            "编辑",
            Modifier.size(16.dp),
            color,
            composer,
            3504,
            0
        )
    }
}
