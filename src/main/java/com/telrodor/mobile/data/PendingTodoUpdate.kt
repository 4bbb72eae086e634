package com.telrodor.mobile.data

// Pending edit of a todo, identified by its PC-side id.
data class PendingTodoUpdate(
    val pcId: Long,

    val baseUpdatedAt: Long,
    val editedAt: Long,
    val title: String,
    val status: String = "pending",
    val priority: Int = 0,
    val dueDate: String = "",
    val note: String = "",
    val category: String = "",
    val progress: String = "",
    val deleteTodoIntent: Boolean = false,
    val deleteProgresses: String = "[]",
    val editProgresses: String = "[]"
)
