package com.telrodor.mobile.ui.viewmodel

import com.telrodor.mobile.network.Todo

class PriorityDescending : Comparator<Todo> {
    override fun compare(
        lhs: Todo,
        rhs: Todo,
    ): Int = compareValues(rhs.priority, lhs.priority)
}
