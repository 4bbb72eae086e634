package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.ui.viewmodel.TodoViewModel
import functions.BoundFunctionReference

internal class TodoSearchQueryChange(receiver: Any) : BoundFunctionReference(1, 0, TodoViewModel::class.java, receiver, "updateSearchQuery", "updateSearchQuery(Ljava/lang/String;)V"), Function1<String, Unit> {
    override fun invoke(value: String) {
        (receiver as TodoViewModel).updateSearchQuery(value)
    }

}
