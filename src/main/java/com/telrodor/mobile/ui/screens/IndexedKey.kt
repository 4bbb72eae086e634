/*
 * Turns a list position into a key by applying key to the entry stored at that position.
 */
package com.telrodor.mobile.ui.screens

class IndexedKey(
    val key: (DocEntry) -> Any,
    val items: List<DocEntry>,
): (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
