package com.telrodor.mobile.ui.screens

import G2.c_2
import com.telrodor.mobile.ui.viewmodel.TodoViewModel
import kotlin.jvm.internal.i_2

internal class TodoSearchQueryChange(receiver: Any) : i_2(1, 0, TodoViewModel::class.java, receiver, "updateSearchQuery", "updateSearchQuery(Ljava/lang/String;)V"), c_2<String, Unit> {
    override fun invoke(value: String) {
        (receiver as TodoViewModel).updateSearchQuery(value)
    }

}
