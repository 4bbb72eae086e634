package com.telrodor.mobile.ui.viewmodel

import com.telrodor.mobile.network.Todo
import P2.t_2

/**
 * The key comes from t_2.J and may be null.
 */
internal object DueDateKeySelector : (Todo) -> Comparable<*>? {
    override fun invoke(it: Todo): Comparable<*>? = t_2.J(it.dueDate)
}
