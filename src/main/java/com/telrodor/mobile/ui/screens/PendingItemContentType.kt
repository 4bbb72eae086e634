/*
 * Turns a per-item content type function into a lookup by index over items.
 */
package com.telrodor.mobile.ui.screens

class PendingItemContentType<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
