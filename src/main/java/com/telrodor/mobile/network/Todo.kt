package com.telrodor.mobile.network

/** One progress note of a todo; [ts] is in seconds. */
data class TodoProgress(val ts: Long, val text: String)

/**
 * A todo as the PC stores it. Times are in seconds; [completedAt] is 0 while not done.
 * [id] < 0 marks a local todo not yet on the PC.
 */
data class Todo(
    val id: Long,
    val title: String,
    val status: String,
    val priority: Int,
    val dueDate: String,
    val note: String,
    val createdAt: Long,
    val updatedAt: Long,
    val completedAt: Long,
    val category: String,
    val progresses: List<TodoProgress>,
)
