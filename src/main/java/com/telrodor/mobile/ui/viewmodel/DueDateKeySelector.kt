package com.telrodor.mobile.ui.viewmodel

import com.telrodor.mobile.network.Todo

/**
 * The key is whether the due date is blank, so that todos without one sort last.
 */
internal object DueDateKeySelector : (Todo) -> Comparable<*>? {
    override fun invoke(it: Todo): Comparable<*>? = it.dueDate.isBlank()
}
