/*
 * Turns an item-based key function into an index-based one by reading items[index] first.
 */
package com.telrodor.mobile.ui.screens

class ItemKeyLookup(private val key: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
