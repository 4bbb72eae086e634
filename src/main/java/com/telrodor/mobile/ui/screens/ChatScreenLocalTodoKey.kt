/*
 * Builds a list key for a LocalTodo from "l_" plus its localId, so localId 7 gives "l_7".
 */
package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.data.LocalTodo

private object ChatScreenLocalTodoKey : (LocalTodo) -> Any {
    override fun invoke(p1: LocalTodo) = "l_${p1.localId}"
}
