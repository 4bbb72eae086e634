package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.network.Todo
import kotlin.jvm.internal.Lambda

class TodoItemContentTypeLookup(
    private val contentTypeAction: Function1<Todo, Any?>,
    private val doneVisibleItems: List<Todo>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    /**
     * Maps a row index to its content type. An index outside doneVisibleItems throws.
     */
    override fun invoke(index: Int): Any? {
        return contentTypeAction.invoke(doneVisibleItems[index])
    }
}
