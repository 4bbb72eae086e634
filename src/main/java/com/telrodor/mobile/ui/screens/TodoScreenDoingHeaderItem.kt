/*
 * Draws the doing section's header from the doing list's size and the second value of
 * STATUS_DOING.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.telrodor.mobile.network.Todo
import kotlin.jvm.internal.Lambda

internal class TodoScreenDoingHeaderItem(private val doing: List<Todo>) : Lambda<Unit>(3),
    (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(lazyListItemScope: LazyItemScope, composer: Composer, changed: Int) {
        // If the flags match this pattern and the composer may skip, the earlier header is kept
        // rather than redrawn.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            SectionHeader(
                "进行中",
                doing.size,
                STATUS_DOING.second, composer, 0
            )
        }
    }
}
