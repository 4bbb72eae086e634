package com.telrodor.mobile.data

/** 对话列表项 */
data class ChatConversation(
    val id: String,
    val title: String,
    val createdAt: Long,
    val updatedAt: Long
)
