package com.telrodor.mobile.data

/** 单条对话消息 */
data class ChatMsg(
    val id: String,
    val role: String,
    val content: String,
    val ts: Long,
    val model: String = "",
    val reasoning: String = "",
    val error: Boolean = false
)
