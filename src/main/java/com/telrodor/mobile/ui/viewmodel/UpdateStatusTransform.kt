package com.telrodor.mobile.ui.viewmodel

import com.telrodor.mobile.network.Todo

internal class UpdateStatusTransform(
    private val status: String,
) : (Todo) -> Todo {
    override fun invoke(it: Todo): Todo =
        it.copy(
            status = status,
            completedAt = if (status == "done") System.currentTimeMillis() / 1_000L else 0L,
        )
}
