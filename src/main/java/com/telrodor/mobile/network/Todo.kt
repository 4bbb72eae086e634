package com.telrodor.mobile.network

/** 待办的一条进度记录；ts 为秒。 */
data class TodoProgress(val ts: Long, val text: String)

/**
 * A todo as the PC keeps it. Times are in seconds; a negative id marks a local todo not yet on the PC.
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
