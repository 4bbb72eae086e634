package com.telrodor.mobile.ui.screens

import kotlin.jvm.internal.Lambda
import r0.X_2

internal class ClearStatusChange(
    private val statusChangeDelegate: X_2
) : Lambda<Unit>(0), G2.a_2<Unit> {
    /**
     * Cancel path: this clears the status target and sends no update.
     */
    override fun invoke() {
        setStatusChangeTodo(statusChangeDelegate, null)
    }
}
