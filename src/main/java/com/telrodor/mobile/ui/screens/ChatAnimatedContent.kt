/*
 * Builds the content lambda an AnimatedVisibility runs to draw a 310dp white side drawer of chat
 * conversations. A header row holds a title and an add button. Below a divider sits either a
 * placeholder, when state.conversations is empty, or a lazy list of ConvDrawerItem rows. The
 * caller owns drawerOpen and deleteConv. Starting or switching a conversation calls vm and then
 * sets drawerOpen to false. The delete action only stores the chosen conversation in deleteConv,
 * and the caller acts on it.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.History
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.data.ChatConversation
import com.telrodor.mobile.ui.theme.AppColors
import com.telrodor.mobile.ui.viewmodel.ChatUiState
import com.telrodor.mobile.ui.viewmodel.ChatViewModel

/** Content of the conversation history drawer shown inside an AnimatedVisibility. */
internal fun chatAnimatedContent(
    state: ChatUiState,
    vm: ChatViewModel,
    drawerOpen: MutableState<Boolean>,
    deleteConv: MutableState<ChatConversation?>,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    // Reads the status bar inset; the value itself is not used.
    WindowInsets.statusBars.getTop(LocalDensity.current)
    Column(
        Modifier
            .fillMaxHeight()
            .width(310.dp)
            .background(Color.White)
            .statusBarsPadding()
    ) {
        // The header is padded 16dp on the sides and 12dp vertically, with the icon, title and
        // button centred vertically.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                Icons.Default.History,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = AppColors.primary
            )
            // This gives a 6dp gap between the history icon and the title.
            Spacer(Modifier.width(6.dp))
            Text(
                "会话历史",
                color = AppColors.onSurface,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold
            )
            // A weight of 1f takes all leftover row width, which pushes the add button to the
            // right edge.
            Spacer(Modifier.weight(1f))
            // One click asks vm for a new conversation and also closes the drawer.
            TextButton(
                onClick = {
                    vm.newConversation()
                    drawerOpen.value = false
                },
                contentPadding = PaddingValues(2.dp, 8.dp)
            ) {
                Icon(Icons.Default.Add, contentDescription = null, tint = AppColors.primary)
            }
        }
        HorizontalDivider(thickness = 0.5.dp, color = AppColors.outline)
        // With no conversations, the drawer shows only centred placeholder text.
        if (state.conversations.isEmpty()) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding(),
                contentAlignment = Alignment.Center
            ) {
                Text("暂无会话", color = AppColors.textTertiary, fontSize = 13.sp)
            }
        } else {
            // navigationBarsPadding keeps the last rows clear of the system navigation bar.
            LazyColumn(
                Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
            ) {
                // Rows are keyed by conversation id, so ids must be unique because LazyColumn
                // rejects duplicate keys. A row is drawn as selected only when its id equals
                // state.currentConvId.
                items(state.conversations, key = { it.id }) { conversation ->
                    ConvDrawerItem(
                        conversation,
                        conversation.id == state.currentConvId,
                        {
                            // The switch happens before the drawer is closed, all in the same
                            // click.
                            vm.switchConversation(conversation.id)
                            drawerOpen.value = false
                        },
                        { deleteConv.value = conversation }
                    )
                }
                // A trailing item adds 8dp of space after the last conversation.
                item {
                    Spacer(Modifier.height(8.dp))
                }
            }
        }
    }
}
