package com.telrodor.mobile.ui.viewmodel

import com.telrodor.mobile.network.Todo

/**
 * Sorts on the raw dueDate value, not the key from DueDateKeySelector.
 */
internal object DueDateSelector : (Todo) -> Comparable<*> {
    override fun invoke(it: Todo): Comparable<*> = it.dueDate
}
