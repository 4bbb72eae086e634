package com.telrodor.mobile.ui.viewmodel

import com.telrodor.mobile.data.ChatConversation
import com.telrodor.mobile.data.ChatMsg
import com.telrodor.mobile.data.LocalTodo
import com.telrodor.mobile.data.ModelConfig
import com.telrodor.mobile.data.PendingTodoUpdate
import com.telrodor.mobile.network.Todo

/**
 * Every field has a default, so ChatUiState() is a complete starting state with empty lists, false
 * flags and null selections. Being an immutable data class, it changes through copy(), which keeps
 * the unnamed fields.
 */
data class ChatUiState(
    val configs: List<ModelConfig> = emptyList(),
    val syncingModels: Boolean = false,
    val testingModel: Boolean = false,
    val modelTestResult: String? = null,
    val conversations: List<ChatConversation> = emptyList(),
    val currentConvId: String = "",
    val messages: List<ChatMsg> = emptyList(),
    val streaming: Boolean = false,
    val input: String = "",
    val attachments: List<ChatAttachment> = emptyList(),
    val showTodoPicker: Boolean = false,
    val showConvPicker: Boolean = false,
    val todos: List<Todo> = emptyList(),
    val todoLocal: List<LocalTodo> = emptyList(),
    val todoPendingUpdates: List<PendingTodoUpdate> = emptyList(),
    val todosLoading: Boolean = false,
    val online: Boolean = false,
    val errorMessage: String? = null,
    val message: String? = null
) {
    /** The config marked selected, else the first one; null when no config exists. */
    val selectedConfig: ModelConfig? get() = configs.firstOrNull { it.selected } ?: configs.firstOrNull()

    /** Name of the model in use, "" when none is configured (shown on the 我 tab). */
    val aiName: String get() = selectedConfig?.name.orEmpty()
}
