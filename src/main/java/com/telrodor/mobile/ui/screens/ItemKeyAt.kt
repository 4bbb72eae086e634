/*
 * Maps a list index to the key function's result for that item. A bad index throws.
 */
package com.telrodor.mobile.ui.screens

import kotlin.jvm.internal.Lambda

class ItemKeyAt(
    private val key: Function1<Any?, Any>,
    private val items: List<*>,
) : Lambda<Any>(1), Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
