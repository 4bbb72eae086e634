package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.network.Todo
import androidx.compose.runtime.MutableState
internal class StatusFilterKey(
    private val statusFilter: MutableState<*>,
) : Function1<Todo, Any> {
    override
    fun invoke(`it`: Todo): Any = "f_${TodoScreenKt.`TodoScreen$lambda$14`(statusFilter)}_${`it`.id}"
}
