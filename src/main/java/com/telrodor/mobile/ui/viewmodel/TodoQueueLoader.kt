package com.telrodor.mobile.ui.viewmodel

import android.app.Application
import com.telrodor.mobile.data.Store

internal class TodoQueueLoader(
    private val ctx: Application,
    private val model: TodoViewModel,
) {
    suspend fun load() {
        // Suspends for as long as the flow keeps emitting, so run it in its own coroutine.
        Store.localTodoQueueFlow(ctx).collect(TodoQueueCollector(model))
    }
}
