/*
 * Draws a chat bubble's popup menu as a rounded, shadowed surface that holds the copy item. After
 * each layout pass the surface's pixel size is written back into menuSize through
 * onGloballyPositioned and ChatBubbleMeasureMenuSize. The copy item receives the same showCopyMenu
 * state, so tapping it closes this menu.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.onGloballyPositioned

internal class ChatBubbleMenuContent(
    private val menuSize: MutableState<IntSize>,
    private val copyText: String,
    private val onCopy: (String) -> Unit,
    private val showCopyMenu: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Until the first layout pass runs this callback, menuSize keeps whatever value it already
        // held.
        val sizeTrack = ChatBubbleMeasureMenuSize(menuSize)
        val copyItem = ChatBubbleCopyMenuItem(copyText, onCopy, showCopyMenu)
        Surface(
            shape = RoundedCornerShape(10.dp),
            color = Color(0xFFF7F5FA),
            shadowElevation = 6.dp,
            border = BorderStroke(0.5.dp, Color(0x14000000)),
            modifier = Modifier.onGloballyPositioned(sizeTrack),
        ) {
            copyItem()
        }
    }
}
