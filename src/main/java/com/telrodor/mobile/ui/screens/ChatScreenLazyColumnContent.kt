package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telrodor.mobile.data.LocalTodo
import com.telrodor.mobile.network.Todo
import com.telrodor.mobile.ui.viewmodel.ChatUiState
import com.telrodor.mobile.ui.viewmodel.ChatViewModel

@Composable
internal fun ChatScreenLazyColumnContent(
    activePc: List<Todo>,
    activeLocal: List<LocalTodo>,
    state: ChatUiState,
    vm: ChatViewModel,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 5.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Both lists share one column, so their keys carry a distinct prefix.
        items(
            count = activePc.size,
            key = { idx -> "pc_${activePc[idx].id}" },
        ) { idx ->
            val todo = activePc[idx]
            TodoPickItem(
                title = todo.title,
                subtitle = "截止 ${todo.dueDate}",
                isPending = state.todoPendingUpdates.any { it.pcId == todo.id },
                category = todo.category,
                onClick = {
                    vm.selectTodoForChat(
                        title = todo.title,
                        note = todo.note,
                        category = todo.category,
                        progresses = todo.progresses,
                    )
                },
            )
        }
        items(
            count = activeLocal.size,
            key = { idx -> "local_${activeLocal[idx].localId}" },
        ) { idx ->
            val todo = activeLocal[idx]
            TodoPickItem(
                title = todo.title,
                subtitle = "截止 ${todo.dueDate}",
                isPending = true,
                category = todo.category,
                onClick = {
                    vm.selectTodoForChat(
                        todo.title,
                        todo.note,
                        todo.category,
                        emptyList(),
                    )
                },
            )
        }
    }
}
