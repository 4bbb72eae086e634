package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import com.telrodor.mobile.network.Todo
import com.telrodor.mobile.ui.viewmodel.TodoUiState
import com.telrodor.mobile.ui.viewmodel.TodoViewModel
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
/**
 * Draws one row of doingShown. The index must be within items, or items[index] throws.
 */
class DoingTodoItemContent(
    private val items: List<Todo>,
    private val state: TodoUiState,
    private val statusChangeTodo: MutableState<*>,
    private val deleteTodoConfirm: MutableState<*>,
    private val vm: TodoViewModel,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        `$this$items`: LazyItemScope,
        index: Int,
        `$composer`: Composer,
        `$changed`: Int
    ) {
        // Low bits 2 and 4 record the scope check and bits 16 and 32 record the index check. Each
        // is filled in only when the caller left it zero.
        var dirty = `$changed`
        if ((`$changed` and 0x6) == 0) {
            dirty = dirty or (if ((`$composer` as Composer).g(`$this$items`)) 4 else 2)
        }
        if ((`$changed` and 0x30) == 0) {
            dirty = dirty or (if ((`$composer` as Composer).e(index)) 32 else 16)
        }
        val composer = `$composer` as Composer
        // 0x93 is 147. Matching 146 requires bits 2, 16 and 128 set and bit 1 clear. Bit 128 can
        // only come from $changed.
        if ((dirty and 0x93) == 146 && composer.F()) {
            composer.U()
            return
        }
        val todo = items[index]
        // Paired with the r(false) call after the card. The number differs from the one in
        // PendingTodoItemContent.
        composer.Z(-1524262392)
        // Todos with a negative id or a queued update are shown as pending
        val isPending = todo.id < 0L || state.pendingUpdates.any { it.pcId == todo.id }
        TodoCard(
            todo,
            isPending,
            StatusChangeAction(todo, statusChangeTodo),
            AskDeleteTodoAction(todo, deleteTodoConfirm),
            EditTodoAction(vm, todo),
            composer,
            8,
            0
        )
        composer.r(false)
    }
}
