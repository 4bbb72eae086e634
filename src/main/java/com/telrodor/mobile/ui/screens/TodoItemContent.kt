package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.telrodor.mobile.network.Todo
import com.telrodor.mobile.ui.viewmodel.TodoUiState
import com.telrodor.mobile.ui.viewmodel.TodoViewModel
import kotlin.jvm.internal.Lambda

class TodoItemContent(private val items: List<Todo>, private val state: TodoUiState, private val statusChangeTodo: androidx.compose.runtime.MutableState<Todo?>, private val deleteTodoConfirm: androidx.compose.runtime.MutableState<Todo?>, private val vm: TodoViewModel) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller's flags say nothing about itemScope, the composer is asked and the
        // answer goes into those bits: 4 means changed and 2 means unchanged.
        if ((changed and 6) == 0) {
            dirty = dirty or if ((composer as Composer).changed(itemScope)) 4 else 2
        }
        // The index gets the same treatment in the 0x30 bits: 32 means changed and 16 means
        // unchanged.
        if ((changed and 0x30) == 0) {
            dirty = dirty or if ((composer as Composer).changed(index)) 32 else 16
        }
        // Returns early only when dirty masked by 0x93 equals 0x92 and skipping is true.
        if ((dirty and 0x93) == 0x92 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
            return
        }
        val todo: Todo = items.get(index)
        val composerImpl = composer as Composer
        // This group must be closed by the end call below; otherwise the composer's group
        // structure is left unbalanced.
        composerImpl.startReplaceGroup(-1521783384)
        // Todos with a negative id always count as pending
        val isPending: Boolean = if (todo.id >= 0L) state.pendingUpdates.any { it.pcId == todo.id } else true
        TodoCard(todo, isPending, TodoStatusChangeAction(todo, statusChangeTodo), TodoDeleteConfirmAction(todo, deleteTodoConfirm), TodoEditAction(vm, todo), composerImpl, 8, 0)
        composerImpl.end(false)
    }

}
