package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.network.Todo

private object ChatScreenTodoKey : (Todo) -> Any {
    override fun invoke(p1: Todo) = "t_${p1.id}"
}
