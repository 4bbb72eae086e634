/*
 * Turns a per-item key function into a lookup by index over items.
 */
package com.telrodor.mobile.ui.screens

class PendingItemKey<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
