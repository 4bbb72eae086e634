package com.telrodor.mobile.ui.viewmodel

import com.telrodor.mobile.network.Todo

class CreatedAtDescending : Comparator<Todo> {
    override fun compare(
        lhs: Todo,
        rhs: Todo,
    ): Int = compareValues(rhs.createdAt, lhs.createdAt)
}
