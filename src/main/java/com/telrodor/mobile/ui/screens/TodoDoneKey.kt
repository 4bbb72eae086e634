package com.telrodor.mobile.ui.screens


import com.telrodor.mobile.network.Todo

internal object TodoDoneKey : (Todo) -> Any {
    override fun invoke(todo: Todo): Any {
        return "done_${todo.id}"
    }
}
