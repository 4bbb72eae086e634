/*
 * Turns a per-item content-type function into a per-index one by looking up items[i].
 */
package com.telrodor.mobile.ui.screens

class ListItemContentTypeLookup(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override operator fun invoke(i: Int): Any? {
        return contentType.invoke(items.get(i))
    }
}
