package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.network.Todo
import com.telrodor.mobile.ui.viewmodel.TodoUiState
import com.telrodor.mobile.ui.viewmodel.TodoViewModel
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
/**
 * Draws one row for items[index], marking it pending when appropriate.
 */
class TodoItemContent(private val items: List<Todo>, private val state: TodoUiState, private val statusChangeTodo: androidx.compose.runtime.MutableState<Todo?>, private val deleteTodoConfirm: androidx.compose.runtime.MutableState<Todo?>, private val vm: TodoViewModel) : Lambda<Unit>(4), Function4<androidx.compose.foundation.lazy.a_2, Int, Composer, Int, Unit> {
    override fun invoke(itemScope: androidx.compose.foundation.lazy.a_2, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // With neither low bit set, itemScope is checked here and adds 4 or 2. Index gets 32 or 16
        // the same way.
        if ((changed and 6) == 0) {
            dirty = dirty or if ((composer as Composer).g(itemScope)) 4 else 2
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if ((composer as Composer).e(index)) 32 else 16
        }
        // Returns early only when dirty masked by 0x93 equals 0x92 and F() is true.
        if ((dirty and 0x93) == 0x92 && (composer as Composer).F()) {
            composer.U()
            return
        }
        val todo: Todo = items.get(index)
        val composerImpl = composer as Composer
        composerImpl.Z(-1521783384)
        // Todos with a negative id always count as pending
        val isPending: Boolean = if (todo.id >= 0L) state.pendingUpdates.any { it.pcId == todo.id } else true
        TodoCard(todo, isPending, TodoStatusChangeAction(todo, statusChangeTodo), TodoDeleteConfirmAction(todo, deleteTodoConfirm), TodoEditAction(vm, todo), composerImpl, 8, 0)
        composerImpl.r(false)
    }

}
