package com.telrodor.mobile.ui.screens

import B.e_2

import com.telrodor.mobile.network.Todo

internal object TodoDoneKey : (Todo) -> Any {
    override fun invoke(todo: Todo): Any {
        return e_2.j("done_", todo.id)
    }
}
