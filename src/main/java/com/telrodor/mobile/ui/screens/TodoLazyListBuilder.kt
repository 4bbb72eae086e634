package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.render.LazyItems
import com.telrodor.mobile.network.Todo
import com.telrodor.mobile.ui.viewmodel.TodoUiState
import com.telrodor.mobile.ui.viewmodel.TodoViewModel
import kotlin.jvm.internal.Lambda

internal class TodoLazyListBuilder(
    private val doneVisible: List<Todo>,
    private val doneSorted: List<Todo>,
    private val state: TodoUiState,
    private val statusChangeTodo: MutableState<*>,
    private val deleteTodoConfirm: MutableState<*>,
    private val vm: TodoViewModel,
    private val doneShown: MutableState<*>
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        val headerItem = TodoDoneSectionHeader(doneSorted)
        LazyItems.item(lazyListScope, "__h_done__", runtime.composableLambda(-389547650, headerItem, true), 2)
        val items = doneVisible
        val key = TodoDoneKey
        val contentType = ItemContentTypeNull
        // The item count, key lookup, content type lookup and item content all read the same list,
        // so their indexes stay aligned.
        val itemCount = items.size
        val itemKey: Function1<Int, Any?>? = if (key != null) TodoItemKeyLookup(key, items) else null
        val itemContentType = ItemContentTypeLookup(contentType, items)
        val itemContent = TodoDoneItemContent(items, state, statusChangeTodo, deleteTodoConfirm, vm)
        (lazyListScope as LazyListScope).items(
            itemCount,
            itemKey,
            itemContentType,
            runtime.composableLambda(-632812321, itemContent, true)
        )
        // Offer a "show more" row while some done items are still hidden
        if (doneLimit(doneShown) < doneSorted.size) {
            // Example: a limit of 20 with 35 sorted done items shows this row; a limit of 35 or
            // more leaves it out.
            val moreItem = DoneMoreItemContent(doneShown, doneVisible, doneSorted)
            LazyItems.item(lazyListScope, "__done_more__", runtime.composableLambda(752999961, moreItem, true), 2)
        }
        // The spacer is added last with a null key, so it always follows the done rows and the
        // optional more row.
        LazyItems.item(lazyListScope, null, TodoDoneListEndSpacer.content, 3)
    }
}
