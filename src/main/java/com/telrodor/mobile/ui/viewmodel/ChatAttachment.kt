package com.telrodor.mobile.ui.viewmodel

/**
 * An attachment of a chat message: its name, its content and an optional note.
 */
data class ChatAttachment(
    val name: String,
    val content: String,
    val note: String = "",
)
