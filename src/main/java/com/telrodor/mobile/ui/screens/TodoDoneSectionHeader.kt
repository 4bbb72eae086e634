package com.telrodor.mobile.ui.screens

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.lazy.a_2

import com.telrodor.mobile.network.Todo

import androidx.compose.runtime.Composer
internal class TodoDoneSectionHeader(
    private val doneSorted: List<Todo>,
) : (a_2, Composer, Int) -> Unit {
    override fun invoke(itemScope: a_2, composer: Composer, changed: Int) {
        // The header count is doneSorted.size, which covers the whole done list, not only the
        // shown page.
        if ((changed and 0x51) == 16) {
            val impl: Composer = composer as Composer
            if (impl.F()) {
                impl.U()
                return
            }
        }
        SectionHeader("\u5DF2\u5B8C\u6210", doneSorted.size, STATUS_DONE.second, composer, 6)
    }
}
