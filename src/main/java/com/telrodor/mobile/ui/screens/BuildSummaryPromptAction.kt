package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telrodor.mobile.network.Todo
import com.telrodor.mobile.ui.viewmodel.ChatViewModel

@Composable
internal fun BuildSummaryPromptAction(
    vm: ChatViewModel,
    rangeLabel: String,
    doneItems: List<Todo>,
    doingItems: List<Todo>,
) {
    // Enabled when at least one list has items, so with both lists empty a tap cannot send an
    // empty summary request from here.
    Button(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 10.dp),
        onClick = { vm.buildSummaryPrompt(rangeLabel, doneItems, doingItems) },
        enabled = doneItems.isNotEmpty() || doingItems.isNotEmpty(),
        shape = RoundedCornerShape(10.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
        ),
    ) {
        SummaryButtonContent(doneItems, doingItems)
    }
}
