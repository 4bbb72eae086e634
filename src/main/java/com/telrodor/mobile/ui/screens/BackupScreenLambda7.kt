/*
 * Fills a button row with three children in order: a 16dp Delete icon, a 4dp spacer and the
 * "删除源文件" string, all in white. The RowScope parameter is never read, so placement comes from the
 * row the caller provides. The skip test uses mask 81 and the value 16 because this form takes the
 * extra scope parameter.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import layout.Spacers
import o0.a4
import o0.v1_2

/** 删除源文件按钮的内容：图标与文字。 */
internal object BackupScreenLambda7 : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // The body is skipped only when (changed and 81) equals 16 and skipping returns true.
        if ((changed and 81) != 16 || !(composer as Composer).skipping) {
            val icon: ImageVector = Icons.Filled.Delete
            val modifier = Modifier
            // Worked example: the 16dp icon plus the 4dp spacer puts the string 20dp from the
            // row's content start.
            val iconModifier: Modifier = modifier.size(16.dp)
            // The icon and the text both take Color.White, so they always share one colour.
            val contentColor = Color.White
            v1_2.a(icon, null, iconModifier, contentColor, composer, 3504, 0)
            // 图标与文字之间留出间距
            Spacers.spacer(modifier.width(4.dp), composer)
            // The string is passed 13.sp, the same size as the other button labels in this
            // package.
            a4.b(
                "删除源文件", null, contentColor, 13.sp, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058,
            )
        } else {
            (composer as Composer).skipToGroupEnd()
        }
    }

}
