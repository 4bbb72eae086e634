package com.telrodor.mobile.ui.screens

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState
internal class ClearDeleteConfirm(
    private val deleteTodoConfirmDelegate: MutableState<*>
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Cancel path: this clears the delete target without deleting anything.
     */
    override fun invoke() {
        setDeleteTodoConfirm(deleteTodoConfirmDelegate, null)
    }
}
