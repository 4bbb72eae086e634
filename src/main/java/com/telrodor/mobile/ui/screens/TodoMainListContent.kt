package com.telrodor.mobile.ui.screens

import app.render.i_2
import app.render.t_2
import androidx.compose.foundation.lazy.LazyListScope
import com.telrodor.mobile.network.Todo
import com.telrodor.mobile.ui.viewmodel.TodoUiState
import com.telrodor.mobile.ui.viewmodel.TodoViewModel
import r0.X_2
import z0.a_2

/**
 * Builds the list in a fixed order: doing section, pending section, optional load-more footer,
 * then one closing item that is always added.
 */
internal class TodoMainListContent(
    private val doingShown: List<Todo>,
    private val pendingShown: List<Todo>,
    private val totalMain: Int,
    private val doing: List<Todo>,
    private val state: TodoUiState,
    private val statusChangeTodo: X_2,
    private val deleteTodoConfirm: X_2,
    private val vm: TodoViewModel,
    private val pending: List<Todo>,
    private val mainShown: X_2,
) : Function1<LazyListScope, Unit> {
    override fun invoke(`$this$LazyColumn`: LazyListScope) {
        // An empty shown list skips the whole section, header included.
        if (doingShown.isNotEmpty()) {
            // The header is built from the full doing list, while the rows below come from
            // doingShown.
            val doingListContent = a_2<Any>(
                229194770,
                `TodoScreenKt$TodoScreen$12$1$12$1`(doing),
                true
            )
            // Each header uses its own fixed key string, so the doing and pending headers never
            // share one.
            t_2.a(`$this$LazyColumn`, "__h_doing__", doingListContent, 2)
            val doingKey = `TodoScreenKt$TodoScreen$12$1$12$2`.INSTANCE
            val doingContentType = `TodoScreenKt$TodoScreen$12$1$12$invoke$$inlined$items$default$1`.INSTANCE
            val size = doingShown.size
            val itemKey = if (doingKey != null)
                `TodoScreenKt$TodoScreen$12$1$12$invoke$$inlined$items$default$2`(doingKey, doingShown) else null
            val itemContentType =
                `TodoScreenKt$TodoScreen$12$1$12$invoke$$inlined$items$default$3`(doingContentType, doingShown)
            val todoItemContent = DoingTodoItemContent(
                doingShown,
                state,
                statusChangeTodo,
                deleteTodoConfirm,
                vm
            )
            (`$this$LazyColumn` as i_2).I(size, itemKey, itemContentType, a_2(-632812321, todoItemContent, true))
        }
        if (pendingShown.isNotEmpty()) {
            // The header is built from the full pending list, while the rows come from
            // pendingShown.
            val pendingListContent = a_2<Any>(
                -1841552439,
                `TodoScreenKt$TodoScreen$12$1$12$4`(pending),
                true
            )
            t_2.a(`$this$LazyColumn`, "__h_pending__", pendingListContent, 2)
            val pendingKey = `TodoScreenKt$TodoScreen$12$1$12$5`.INSTANCE
            val pendingContentType = PendingItemDefaultContentType
            val size = pendingShown.size
            val itemKey = if (pendingKey != null) PendingItemKey(pendingKey, pendingShown) else null
            val itemContentType = PendingItemContentType(pendingContentType, pendingShown)
            val todoItemContent_1 = PendingTodoItemContent(
                pendingShown,
                state,
                statusChangeTodo,
                deleteTodoConfirm,
                vm
            )
            (`$this$LazyColumn` as i_2).I(size, itemKey, itemContentType, a_2(-632812321, todoItemContent_1, true))
        }
        // The footer appears only while items are hidden. For example, 100 total with 80 shown
        // adds it; 100 shown omits it.
        if (totalMain > TodoScreenKt.`TodoScreen$lambda$10`(mainShown)) {
            val moreContent = a_2<Any>(
                1942402698,
                `TodoScreenKt$TodoScreen$12$1$12$7`(
                    mainShown,
                    doingShown,
                    pendingShown,
                    totalMain
                ),
                true
            )
            t_2.a(`$this$LazyColumn`, "__main_more__", moreContent, 2)
        }
        // This closing item is added even when every section above is empty.
        t_2.a(
            `$this$LazyColumn`,
            null,
            `ComposableSingletons$TodoScreenKt`.INSTANCE.`getLambda_7$app_release`(),
            3
        )
    }
}
