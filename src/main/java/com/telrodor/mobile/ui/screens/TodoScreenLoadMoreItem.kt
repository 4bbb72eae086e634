package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.telrodor.mobile.network.Todo
import com.telrodor.mobile.ui.theme.AppColors
import kotlin.jvm.internal.Lambda

internal class TodoScreenLoadMoreItem(
    private val mainShown: MutableState<Int>,
    private val doingShown: List<Todo>,
    private val pendingShown: List<Todo>,
    private val totalMain: Int
) : Lambda<Unit>(3),
    (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(lazyListItemScope: LazyItemScope, composer: Composer, changed: Int) {
        // With matching changed flags and a skipping composer, the previous row is reused, and no
        // new click action or label is built.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else emit(composer) {
            Surface(
                onClick = remember(mainShown) { TodoScreenExpandMainAction(mainShown) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 6.dp)
                    .height(38.dp),
                shape = RoundedCornerShape(10.dp),
                color = Color.Transparent,
                border = BorderStroke(1.dp, AppColors.outline),
                content = rememberComposableLambda(
                    1762712405,
                    true,
                    TodoScreenLoadMoreContent(
                        doingShown,
                        pendingShown,
                        totalMain
                    )
                )
            )
        }
    }
}
