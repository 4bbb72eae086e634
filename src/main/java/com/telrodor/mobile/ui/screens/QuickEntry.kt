package com.telrodor.mobile.ui.screens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

// 快捷入口：label=显示名, subDir=子目录, fallbacks=备选目录
private data class QuickEntry(
    val label: String,
    val subDir: String,
    val icon: ImageVector,
    val color: Color,
    val bg: Color,
    val fallbacks: List<String> = emptyList()
)
