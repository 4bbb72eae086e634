package com.telrodor.mobile.data

/** 本地待办 */
data class LocalTodo(
    val localId: String,
    val title: String,
    val status: String = "pending",
    val priority: Int = 0,
    val dueDate: String = "",
    val note: String = "",
    val category: String = "",
    val createdAt: Long
)
