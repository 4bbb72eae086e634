package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.network.Todo
import kotlin.jvm.internal.Lambda

/**
 * Maps a row index to a content type. An index outside items throws.
 */
class TodoItemContentType(private val contentType: Function1<Todo, Any?>, private val items: List<Todo>) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items.get(index))
    }

}
