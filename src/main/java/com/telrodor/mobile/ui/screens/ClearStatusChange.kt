package com.telrodor.mobile.ui.screens

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState
internal class ClearStatusChange(
    private val statusChangeDelegate: MutableState<*>
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Cancel path: this clears the status target and sends no update.
     */
    override fun invoke() {
        setStatusChangeTodo(statusChangeDelegate, null)
    }
}
