/*
 * Turns a list position into a content type by passing the entry at that position to the wrapped
 * function.
 */
package com.telrodor.mobile.ui.screens

class IndexedContentType(
    val contentType: (Any?) -> Nothing?,
    val items: List<DocEntry>,
): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
