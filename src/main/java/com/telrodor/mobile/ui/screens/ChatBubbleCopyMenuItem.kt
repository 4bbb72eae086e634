/*
 * Draws the single copy entry of a chat bubble's popup menu. It is a row with a copy icon and a
 * text label, and tapping anywhere in the row runs ChatBubbleCopyAction. That action shares
 * showCopyMenu with the surrounding menu, so one tap both hides the menu and copies the bubble's
 * text. Text that is empty or only whitespace still closes the menu but copies nothing.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class ChatBubbleCopyMenuItem(
    private val copyText: String,
    private val onCopy: (String) -> Unit,
    private val showCopyMenu: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // The action is rebuilt on every recomposition from this item's constructor values, so the
        // click always uses the copyText this item was created with.
        val itemClick = ChatBubbleCopyAction(copyText, onCopy, showCopyMenu)
        Row(
            modifier = Modifier.clickable(onClick = itemClick).padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With contentDescription set to null, accessibility services skip the icon and
            // announce only the row's label text.
            Icon(
                imageVector = Icons.Filled.ContentCopy,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color(0xFF576B95),
            )
            Spacer(Modifier.width(8.dp))
            Text(text = "复制", fontSize = 14.sp, color = Color(0xFF333333))
        }
    }
}
