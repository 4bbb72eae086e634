package com.telrodor.mobile.ui.screens

import kotlin.jvm.internal.Lambda
import r0.X_2

internal class ClearDeleteConfirm(
    private val deleteTodoConfirmDelegate: X_2
) : Lambda<Unit>(0), G2.a_2<Unit> {
    /**
     * Cancel path: this clears the delete target without deleting anything.
     */
    override fun invoke() {
        setDeleteTodoConfirm(deleteTodoConfirmDelegate, null)
    }
}
