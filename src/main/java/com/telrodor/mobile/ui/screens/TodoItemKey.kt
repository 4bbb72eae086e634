package com.telrodor.mobile.ui.screens

import G2.c_2
import com.telrodor.mobile.network.Todo
import kotlin.jvm.internal.Lambda

class TodoItemKey(private val key: c_2<Todo, Any?>, private val items: List<Todo>) : Lambda<Any?>(1), c_2<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key.invoke(items.get(index))
    }

}
