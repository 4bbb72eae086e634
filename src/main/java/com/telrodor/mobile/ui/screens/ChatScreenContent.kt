package com.telrodor.mobile.ui.screens

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telrodor.mobile.ui.theme.AppColors
import com.telrodor.mobile.ui.viewmodel.ChatUiState
import com.telrodor.mobile.ui.viewmodel.ChatViewModel

@Composable
internal fun ChatScreenContent(
    uiState: ChatUiState,
    viewModel: ChatViewModel,
    attachLauncher: ManagedActivityResultLauncher<*, *>,
    modelSheet: MutableState<Boolean>,
    keyboardController: SoftwareKeyboardController?,
) {
    // Input area
    Column {
        // Attachments preview
        if (uiState.attachments.isNotEmpty()) {
            // Composed only while at least one attachment is queued, so an empty list adds no
            // padding above the input row.
            Column(
                modifier = Modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Removal is by position: each close button passes its list index, so with three
                // attachments, tapping the second one calls removeAttachment(1).
                uiState.attachments.forEachIndexed { index, attachment ->
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        color = AppColors.primaryLight
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
                        ) {
                            // The glyph comes from exact, case-sensitive matches on
                            // attachment.type, so a type such as "PDF" or "pptx" falls through to
                            // the last, generic glyph.
                            Text(
                                text = if (attachment.type == "pdf") "📄" else if (attachment.type == "docx" || attachment.type == "doc") "📝" else if (attachment.type == "excel" || attachment.type == "xlsx") "📊" else "📁",
                                fontSize = 14.sp
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            // Capped at one line and 120dp, so a long file name ends in an
                            // ellipsis instead of widening the chip.
                            Text(
                                text = attachment.name,
                                fontSize = 12.sp,
                                color = AppColors.primary,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                modifier = Modifier.widthIn(max = 120.dp)
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            // The button is sized 12dp like its icon, so the tap target is no
                            // larger than the icon itself.
                            IconButton(
                                onClick = { viewModel.removeAttachment(index) },
                                modifier = Modifier.size(12.dp)
                            ) {
                                Icon(
                                    imageVector = Icons.Filled.Close,
                                    contentDescription = "Remove",
                                    modifier = Modifier.size(12.dp),
                                    tint = AppColors.error
                                )
                            }
                        }
                    }
                }
            }
        }

        // Input row
        Box(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 2.dp).heightIn(min = 52.dp, max = 110.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // The field is controlled: it shows only uiState.input, so typed text appears only
            // after the onValueChange handler leads to a new input value in the state.
            BasicTextField(
                value = uiState.input,
                onValueChange = UpdateInputAction(viewModel),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 4.dp),
                textStyle = TextStyle(
                    color = AppColors.onSurface,
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                ),
                cursorBrush = SolidColor(AppColors.primary)
            )
            // The hint overlays the field through the Box's CenterStart alignment. It is checked
            // with isEmpty, not isBlank, so input of only spaces hides the hint even though no
            // send button appears.
            if (uiState.input.isEmpty()) {
                Text(
                    text = "发消息，可选待办事项",
                    modifier = Modifier.padding(horizontal = 4.dp),
                    color = AppColors.textTertiary,
                    fontSize = 13.sp
                )
            }
        }

        // Bottom bar
        Row(
            modifier = Modifier.fillMaxWidth().height(40.dp).padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Attach button
            IconButton(
                onClick = AttachClickHandler(attachLauncher),
                modifier = Modifier.size(36.dp)
            ) {
                Text(text = "📎", fontSize = 16.sp)
            }

            // The todo picker opens through the view model, while the selector below sets modelSheet directly.
            IconButton(
                onClick = ShowTodoPickerAction(viewModel),
                modifier = Modifier.size(36.dp)
            ) {
                Text(
                    text = "\uD83E\uDDE0",
                    fontSize = 16.sp
                )
            }

            // The weighted spacer takes the leftover width, pushing the model selector and the
            // send or stop control to the right edge. The selector's click handler is wrapped in
            // remember without keys, so one ShowModelSheetAction, built from the modelSheet passed
            // on first composition, serves every later recomposition.
            Spacer(modifier = Modifier.weight(1f))

            // Model selector
            TextButton(
                onClick = remember { ShowModelSheetAction(modelSheet) },
                modifier = Modifier.height(36.dp),
                contentPadding = PaddingValues(horizontal = 2.dp, vertical = 4.dp)
            ) {
                // Falls back to a fixed label when selectedConfig is null. The 72dp cap makes long
                // config names ellipsize rather than crowd out the send control.
                Text(
                    text = uiState.selectedConfig?.name ?: "选模型",
                    modifier = Modifier.widthIn(max = 72.dp),
                    color = AppColors.onSurfaceVariant,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowDown,
                    contentDescription = null,
                    modifier = Modifier.size(15.dp),
                    tint = AppColors.textTertiary
                )
            }

            // Streaming takes priority, so the stop button shows even while text is typed.
            // Otherwise send appears only with non-blank input or at least one attachment;
            // attachments with empty text can still be sent, and with neither the slot stays
            // empty. On send, the keyboard is hidden first, and a null keyboardController just
            // skips that step.
            if (uiState.streaming) {
                PulsingStopButton(onClick = { viewModel.stopStreaming() })
            } else if (uiState.input.isNotBlank() || uiState.attachments.isNotEmpty()) {
                // Send button
                Surface(
                    onClick = {
                        keyboardController?.hide()
                        viewModel.sendMessage()
                    },
                    modifier = Modifier.size(36.dp),
                    shape = CircleShape,
                    color = AppColors.primary
                ) {
                    Icon(
                        imageVector = Icons.Filled.Send,
                        contentDescription = "Send",
                        modifier = Modifier.padding(8.dp),
                        tint = Color.White
                    )
                }
            }
        }
    }
}
