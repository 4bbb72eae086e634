package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import app.render.LazyItems
import com.telrodor.mobile.network.Todo
import com.telrodor.mobile.ui.viewmodel.TodoUiState
import com.telrodor.mobile.ui.viewmodel.TodoViewModel
import kotlin.jvm.internal.Lambda

internal class TodoLazyColumnContent(private val shown: List<Todo>, private val mainList: List<Todo>, private val headerName: String, private val headerColor: Long, private val statusFilter: androidx.compose.runtime.MutableState<String>, private val state: TodoUiState, private val statusChangeTodo: androidx.compose.runtime.MutableState<Todo?>, private val deleteTodoConfirm: androidx.compose.runtime.MutableState<Todo?>, private val vm: TodoViewModel, private val mainShown: androidx.compose.runtime.MutableState<Int>) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        val header = SectionHeaderItem(headerName, mainList, headerColor)
        // The header item uses the fixed key "__h_filter__" and is built from the header name, the
        // main list and the header colour.
        LazyItems.item(lazyColumn, "__h_filter__", runtime.composableLambda(2069310202, header, true), 2)
        val items: List<Todo> = shown
        // The key function is built from the statusFilter state.
        val key = StatusFilterKey(statusFilter)
        val itemCount = items.size
        val itemKey = TodoItemKey(key, items)
        // The content type is null for every row.
        val itemContentType = TodoItemContentType(TodoNullContentType, items)
        val itemContent = TodoItemContent(items, state, statusChangeTodo, deleteTodoConfirm, vm)
        (lazyColumn as LazyListScope).items(itemCount, itemKey, itemContentType, runtime.composableLambda(-632812321, itemContent, true))
        // Offer a "more" item while not all main todos are shown
        if (mainList.size > getMainShown(mainShown)) {
            val moreItem = TodoMoreItem(mainShown, shown, mainList)
            LazyItems.item(lazyColumn, "__main_more__", runtime.composableLambda(1116135445, moreItem, true), 2)
        }
        LazyItems.item(lazyColumn, null, TodoFilteredListEndSpacer.content, 3)
    }

}
