package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.network.Todo
import kotlin.jvm.internal.Lambda

class TodoScreenItemKeyAt(private val key: (Todo) -> Any, private val items: List<Todo>) :
    Lambda<Any>(1), (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
