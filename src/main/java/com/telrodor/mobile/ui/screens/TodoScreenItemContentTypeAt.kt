package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.network.Todo
import kotlin.jvm.internal.Lambda

class TodoScreenItemContentTypeAt(
    private val contentType: (Todo) -> Any?,
    private val items: List<Todo>
) : Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
