/*
 * Turns a per-item key function into a per-index one by looking up items[i].
 */
package com.telrodor.mobile.ui.screens

class ListItemKeyLookup(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override operator fun invoke(i: Int): Any? {
        return key.invoke(items.get(i))
    }
}
