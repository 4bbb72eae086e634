package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.network.Todo
import androidx.compose.runtime.MutableState
internal class StatusFilterKey(
    private val statusFilter: MutableState<*>,
) : Function1<Todo, Any> {
    override
    fun invoke(`it`: Todo): Any = "f_${getStatusFilter(statusFilter)}_${`it`.id}"
}
