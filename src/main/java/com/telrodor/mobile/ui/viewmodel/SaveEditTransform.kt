package com.telrodor.mobile.ui.viewmodel

import com.telrodor.mobile.network.Todo

internal class SaveEditTransform(
    private val state: TodoUiState,
) : (Todo) -> Todo {
    /**
     * Only the title is trimmed; the other fields are copied exactly as edited.
     */
    override fun invoke(it: Todo): Todo =
        it.copy(
            title = state.editTitle.trim(),
            priority = state.editPriority,
            dueDate = state.editDueDate,
            note = state.editNote,
            category = state.editCategory,
        )
}
