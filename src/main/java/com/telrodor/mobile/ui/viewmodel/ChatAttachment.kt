package com.telrodor.mobile.ui.viewmodel

/**
 * An attachment of a chat message: its name, its content and an optional note.
 */
data class ChatAttachment(
    val name: String,
    val content: String,
    val note: String = "",
    // 类型取自扩展名（xls 归为 excel），决定附件条上的图标
    val type: String = name.substringAfterLast('.', "").lowercase().let { if (it == "xls") "excel" else it },
)
