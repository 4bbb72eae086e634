/*
 * Gives the lazy list a key for an index by applying the key function to items at that index.
 */
package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.network.Todo
import kotlin.jvm.internal.Lambda

class TodoItemKey(private val key: Function1<Todo, Any?>, private val items: List<Todo>) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key.invoke(items.get(index))
    }

}
