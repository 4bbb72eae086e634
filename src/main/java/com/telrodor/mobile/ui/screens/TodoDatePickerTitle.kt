/*
 * Title content for the due-date picker. It passes the text 选择截止日期 (Select due date) to a4.b,
 * padded 24dp at the start and 16dp at the top, in bold 16sp onSurface colour, unless Compose lets
 * it skip.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors
import o0.a4

internal object TodoDatePickerTitle : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // For example, changed 2 with skipping true returns early, while changed 0 composes the
        // title again.
        if ((changed and 11) == 2) {
            val composerImpl = composer as Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        val fontSize = 16.sp
        val fontWeight = FontWeight.Bold
        val onSurface = AppColors.onSurface
        // 131024 = 131070 − 46, and 46 = 2+4+8+32. That clears bits 1, 2, 3 and 5, the four values
        // given after the string.
        a4.b("选择截止日期", Modifier.padding(start = 24.dp, top = 16.dp), onSurface, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200118, 0, 131024)
    }
}
