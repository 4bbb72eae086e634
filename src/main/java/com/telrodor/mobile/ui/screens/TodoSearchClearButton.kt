package com.telrodor.mobile.ui.screens

import G2.e_2
import com.telrodor.mobile.ui.viewmodel.TodoViewModel
import kotlin.jvm.internal.Lambda
import o0.E1_2
import r0.n_2
import r0.q_2

internal class TodoSearchClearButton(private val vm: TodoViewModel) : Lambda<Unit>(2), (n_2, Int) -> Unit {
    override fun invoke(composer: n_2, changed: Int) {
        // Returns early only when changed masked by 0xb equals 2 and F() is true.
        if ((changed and 0xb) == 2 && (composer as q_2).F()) {
            composer.U()
            return
        }
        E1_2.f(TodoSearchClear(vm), null, false, null, null, TodoSearchClearIcon.content, composer, 196608, 30)
    }

}
