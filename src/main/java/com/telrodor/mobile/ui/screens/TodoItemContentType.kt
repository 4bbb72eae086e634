package com.telrodor.mobile.ui.screens

import G2.c_2
import com.telrodor.mobile.network.Todo
import kotlin.jvm.internal.Lambda

/**
 * Maps a row index to a content type. An index outside items throws.
 */
class TodoItemContentType(private val contentType: c_2<Todo, Any?>, private val items: List<Todo>) : Lambda<Any?>(1), c_2<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items.get(index))
    }

}
