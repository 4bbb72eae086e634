/*
 * Lazy-list item content that emits a SectionHeader with a fixed title, the size of doneSorted and
 * STATUS_DONE.second. The count follows the list captured when the lambda was built.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

import com.telrodor.mobile.network.Todo

internal class TodoDoneSectionHeader(
    private val doneSorted: List<Todo>,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // When the masked change flags equal 16 and the composer allows skipping, the header is
        // left as it was last composed.
        if ((changed and 0x51) == 16) {
            val impl: Composer = composer as Composer
            if (impl.skipping) {
                impl.skipToGroupEnd()
                return
            }
        }
        SectionHeader("\u5DF2\u5B8C\u6210", doneSorted.size, STATUS_DONE.second, composer, 6)
    }
}
