package com.telrodor.mobile.ui.screens

import K0.u_2

import androidx.compose.foundation.lazy.a_2

import com.telrodor.mobile.network.Todo

import r0.n_2
import r0.q_2

internal class TodoDoneSectionHeader(
    private val doneSorted: List<Todo>,
) : (a_2, n_2, Int) -> Unit {
    override fun invoke(itemScope: a_2, composer: n_2, changed: Int) {
        // The header count is doneSorted.size, which covers the whole done list, not only the
        // shown page.
        if ((changed and 0x51) == 16) {
            val impl: q_2 = composer as q_2
            if (impl.F()) {
                impl.U()
                return
            }
        }
        SectionHeader("\u5DF2\u5B8C\u6210", doneSorted.size, STATUS_DONE.second, composer, 6)
    }
}
