/*
 * Turns an item-based content-type function into an index-based one by reading items[index]; an
 * out-of-range index throws.
 */
package com.telrodor.mobile.ui.screens

class ItemContentTypeLookup(private val contentType: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
