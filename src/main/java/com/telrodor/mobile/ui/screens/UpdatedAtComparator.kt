package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.network.Todo
import java.util.Comparator

/**
 * Newest update first, because b is compared to a.
 */
internal class UpdatedAtComparator : Comparator<Todo> {
    override fun compare(a: Todo, b: Todo) = b.updatedAt.compareTo(a.updatedAt)
}
