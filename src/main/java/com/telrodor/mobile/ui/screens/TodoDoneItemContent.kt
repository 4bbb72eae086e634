package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.network.Todo
import com.telrodor.mobile.ui.viewmodel.TodoUiState
import com.telrodor.mobile.ui.viewmodel.TodoViewModel
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.lazy.a_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
class TodoDoneItemContent(
    private val items: List<Todo>,
    private val state: TodoUiState,
    private val statusChangeTodo: MutableState<*>,
    private val deleteTodoConfirm: MutableState<*>,
    private val vm: TodoViewModel
) : Lambda<Unit>(4), Function4<androidx.compose.foundation.lazy.a_2, Int, Composer?, Int, Unit> {
    override fun invoke(item: a_2, index: Int, composer: Composer?, flags: Int) {
        // If the caller left item-change bits unset, record 4 when item changed and 2 when not.
        val flags2 = if ((flags and 6) == 0) {
            flags or if ((composer as Composer).g(item)) 4 else 2
        } else {
            flags
        }
        // The same for index: 32 when changed and 16 when unchanged, in bits 48.
        val flags3 = if ((flags2 and 3 * 16) == 0) {
            flags2 or if ((composer as Composer).e(index)) 32 else 16
        } else {
            flags2
        }
        // Skip only when neither item nor index changed (0x92) and the composer allows it.
        if ((flags3 and 0x93) == 0x92 && (composer as Composer).F()) {
            composer.U()
            return
        }
        val todo = items[index]
        val composerImpl = composer as Composer
        composerImpl.Z(-1528338520)
        // Todos without a server id or with a queued update count as pending
        val pending = if (todo.id < 0) true else state.pendingUpdates.any { it.pcId == todo.id }
        TodoCard(todo, pending, StatusChangeAction(todo, statusChangeTodo), AskDeleteTodoAction(todo, deleteTodoConfirm), EditTodoAction(vm, todo), composerImpl, 8, 0)
        composerImpl.r(false)
    }
}
