package com.telrodor.mobile.ui.screens

import G2.c_2
import com.telrodor.mobile.network.Todo
import kotlin.jvm.internal.Lambda

class TodoItemKeyLookup(
    private val keyAction: c_2<Todo, Any?>,
    private val doneVisibleItems: List<Todo>
) : Lambda<Any?>(1), c_2<Int, Any?> {
    /**
     * Maps a row index to its key. An index outside doneVisibleItems throws.
     */
    override fun invoke(index: Int): Any? {
        return keyAction.invoke(doneVisibleItems[index])
    }
}
