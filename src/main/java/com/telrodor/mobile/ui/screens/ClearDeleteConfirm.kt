/*
 * No-argument handler that writes null through setDeleteTodoConfirm, clearing the value held by
 * the delete confirm delegate.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class ClearDeleteConfirm(
    private val deleteTodoConfirmDelegate: MutableState<*>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        setDeleteTodoConfirm(deleteTodoConfirmDelegate, null)
    }
}
