package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.ui.viewmodel.TodoViewModel
import functions.BoundFunctionReference

// Bound reference to TodoViewModel.clearMsg
internal class ClearMessage(
    target: Any?
) : BoundFunctionReference(0, 0, TodoViewModel::class.java, target, "clearMsg", "clearMsg()V"), Function0<Unit> {
    override fun invoke() {
        (receiver as TodoViewModel).clearMsg()
    }
}
