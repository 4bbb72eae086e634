/*
 * Fills the lazy column in a fixed order: a doing header and its rows when doingShown is not
 * empty, then a pending header and its rows when pendingShown is not empty, then a load-more item
 * when totalMain exceeds the mainShown count, and finally an end spacer. Headers are built from
 * the full doing and pending lists, while rows come only from the shown slices. Rows are drawn by
 * DoingTodoItemContent or PendingTodoItemContent, which get this builder's state, its two dialog
 * states and vm.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.render.LazyItems
import com.telrodor.mobile.network.Todo
import com.telrodor.mobile.ui.viewmodel.TodoUiState
import com.telrodor.mobile.ui.viewmodel.TodoViewModel
import runtime.composableLambda

internal class TodoListBuilder(
    private val doingShown: List<Todo>,
    private val pendingShown: List<Todo>,
    private val totalMain: Int,
    private val doing: List<Todo>,
    private val state: TodoUiState,
    private val statusChangeTodo: MutableState<*>,
    private val deleteTodoConfirm: MutableState<*>,
    private val vm: TodoViewModel,
    private val pending: List<Todo>,
    private val mainShown: MutableState<Int>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // An empty doingShown drops both the header and the rows, even when doing itself has
        // items.
        if (doingShown.isNotEmpty()) {
            val doingHeader = composableLambda<Any>(
                229194770,
                TodoScreenDoingHeaderItem(doing),
                true
            )
            LazyItems.item(lazyColumn, "__h_doing__", doingHeader, 2)
            val doingKey = TodoScreenDoingKey
            val doingContentType = TodoScreenNullContentType
            val size = doingShown.size
            // itemKey and itemContentType both look up doingShown[index] before applying their
            // functions, so they must get the same list that supplies the row count and the row
            // content.
            val itemKey = if (doingKey != null)
                TodoScreenItemKeyAt(doingKey, doingShown) else null
            val itemContentType =
                TodoScreenItemContentTypeAt(doingContentType, doingShown)
            val doingItemContent = DoingTodoItemContent(
                doingShown,
                state,
                statusChangeTodo,
                deleteTodoConfirm,
                vm
            )
            (lazyColumn as LazyListScope).items(size, itemKey, itemContentType, composableLambda(-632812321, doingItemContent, true))
        }
        if (pendingShown.isNotEmpty()) {
            val pendingHeader = composableLambda<Any>(
                -1841552439,
                TodoScreenPendingHeaderItem(pending),
                true
            )
            LazyItems.item(lazyColumn, "__h_pending__", pendingHeader, 2)
            val pendingKey = TodoScreenPendingKey
            val pendingContentType = PendingItemDefaultContentType
            val size = pendingShown.size
            val itemKey = if (pendingKey != null) PendingItemKey(pendingKey, pendingShown) else null
            val itemContentType = PendingItemContentType(pendingContentType, pendingShown)
            val pendingItemContent = PendingTodoItemContent(
                pendingShown,
                state,
                statusChangeTodo,
                deleteTodoConfirm,
                vm
            )
            (lazyColumn as LazyListScope).items(size, itemKey, itemContentType, composableLambda(-632812321, pendingItemContent, true))
        }
        // With totalMain 90 and 80 shown, 90 > 80 adds the load-more item; once 90 or more are
        // shown, it is left out.
        if (totalMain > getMainShown(mainShown)) {
            val moreItem = composableLambda<Any>(
                1942402698,
                TodoScreenLoadMoreItem(
                    mainShown,
                    doingShown,
                    pendingShown,
                    totalMain
                ),
                true
            )
            LazyItems.item(lazyColumn, "__main_more__", moreItem, 2)
        }
        // This spacer is added on every call, with a null key, after all other items.
        LazyItems.item(
            lazyColumn,
            null,
            TodoMainListEndSpacer.content,
            3
        )
    }
}
