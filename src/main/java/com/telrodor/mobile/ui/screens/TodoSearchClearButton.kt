package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.ui.viewmodel.TodoViewModel
import kotlin.jvm.internal.Lambda
import o0.E1_2
import androidx.compose.runtime.Composer
internal class TodoSearchClearButton(private val vm: TodoViewModel) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Returns early only when changed masked by 0xb equals 2 and F() is true.
        if ((changed and 0xb) == 2 && (composer as Composer).F()) {
            composer.U()
            return
        }
        E1_2.f(TodoSearchClear(vm), null, false, null, null, TodoSearchClearIcon.content, composer, 196608, 30)
    }

}
