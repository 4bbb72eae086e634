package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.network.Todo
import kotlin.jvm.internal.Lambda

class TodoItemKeyLookup(
    private val keyAction: Function1<Todo, Any?>,
    private val doneVisibleItems: List<Todo>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    /**
     * Maps a row index to its key. An index outside doneVisibleItems throws.
     */
    override fun invoke(index: Int): Any? {
        return keyAction.invoke(doneVisibleItems[index])
    }
}
