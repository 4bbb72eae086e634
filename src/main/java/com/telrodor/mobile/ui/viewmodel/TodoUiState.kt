package com.telrodor.mobile.ui.viewmodel

import com.telrodor.mobile.data.LocalTodo
import com.telrodor.mobile.data.PendingTodoUpdate
import com.telrodor.mobile.network.Todo

/**
 * As a data class it gets copy() for deriving changed snapshots and value-based equality; by
 * default lists are empty, flags false and editingTodo null.
 */
data class TodoUiState(
    val todos: List<Todo> = emptyList(),
    val localTodos: List<LocalTodo> = emptyList(),
    val pendingUpdates: List<PendingTodoUpdate> = emptyList(),
    val online: Boolean = false,
    val syncing: Boolean = false,
    val loading: Boolean = false,
    val searchQuery: String = "",
    val sortOrder: Int = 0,
    val categoryFilter: String = "all",
    val showAddDialog: Boolean = false,
    val newTitle: String = "",
    val newNote: String = "",
    val newDueDate: String = "",
    val newPriority: Int = 0,
    val newCategory: String = "work",
    val editingTodo: Todo? = null,
    val editTitle: String = "",
    val editNote: String = "",
    val editDueDate: String = "",
    val editPriority: Int = 0,
    val editCategory: String = "work",
    val error: String? = null,
    val msg: String? = null,
    val pcAddr: String = "",
    val token: String = "",
)
