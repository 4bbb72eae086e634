package com.telrodor.mobile.data

/** AI 大模型配置 */
data class ModelConfig(
    val id: String,
    val name: String,
    val apiUrl: String,
    val apiKey: String = "",
    val model: String = "",
    val source: String = "local",
    val selected: Boolean = false
)
