package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.network.Todo
import r0.X_2

internal class StatusFilterKey(
    private val statusFilter: X_2,
) : Function1<Todo, Any> {
    override
    fun invoke(`it`: Todo): Any = "f_${getStatusFilter(statusFilter)}_${`it`.id}"
}
