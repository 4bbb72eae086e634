package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.Composer
import com.telrodor.mobile.ui.viewmodel.TodoViewModel
import kotlin.jvm.internal.Lambda
import material.Buttons

internal class TodoSearchClearButton(private val vm: TodoViewModel) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Returns early only when changed masked by 0xb equals 2 and skipping is true.
        if ((changed and 0xb) == 2 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
            return
        }
        Buttons.iconButton(TodoSearchClear(vm), null, false, null, null, TodoSearchClearIcon.content, composer, 196608, 30)
    }

}
