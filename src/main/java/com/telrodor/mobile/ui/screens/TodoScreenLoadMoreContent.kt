package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.network.Todo
import com.telrodor.mobile.ui.theme.AppColors
import kotlin.jvm.internal.Lambda

internal class TodoScreenLoadMoreContent(
    private val doingShown: List<Todo>,
    private val pendingShown: List<Todo>,
    private val totalMain: Int
) : Lambda<Unit>(2),
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips redrawing when the flags allow it and the composer is skipping, which keeps the
        // earlier label.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else emit(composer) {
            Box(contentAlignment = Alignment.Center) {
                // The shown count sums both lists: 30 doing plus 10 pending with totalMain 95
                // reads 40/95.
                Text(
                    "加载更多（已显示 ${doingShown.size + pendingShown.size}/$totalMain）",
                    color = AppColors.onSurfaceVariant,
                    fontSize = 12.sp
                )
            }
        }
    }
}
