package com.telrodor.mobile.ui.screens

import G2.c_2
import com.telrodor.mobile.network.Todo
import kotlin.jvm.internal.Lambda

class TodoItemContentTypeLookup(
    private val contentTypeAction: c_2<Todo, Any?>,
    private val doneVisibleItems: List<Todo>
) : Lambda<Any?>(1), c_2<Int, Any?> {
    /**
     * Maps a row index to its content type. An index outside doneVisibleItems throws.
     */
    override fun invoke(index: Int): Any? {
        return contentTypeAction.invoke(doneVisibleItems[index])
    }
}
