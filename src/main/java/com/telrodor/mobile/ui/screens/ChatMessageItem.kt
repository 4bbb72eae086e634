package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import com.telrodor.mobile.data.ChatMsg
import com.telrodor.mobile.ui.viewmodel.ChatUiState
class ChatMessageItem(
    private val items: List<ChatMsg>,
    private val state: ChatUiState,
    private val clipboard: ClipboardManager,
    private val copyToastDelegate: MutableState<String?>
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override operator fun invoke(lazyItemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 1 and 2 of changed are zero here, so they are filled in from the composer check: 4
        // if it returns true, otherwise 2.
        if ((changed and 6) == 0) {
            dirty = dirty or if ((composer as Composer).g(lazyItemScope)) 4 else 2
        }
        // Same for bits 5 and 6 and the index: 32 if the check passes, else 16.
        if ((changed and 48) == 0) {
            dirty = dirty or if ((composer as Composer).e(index)) 32 else 16
        }
        // 147 is 0b10010011 and 146 is 0b10010010, so this matches only when bits 1, 4 and 7 are
        // set and bit 0 is clear.
        if ((dirty and 147) == 146 && (composer as Composer).F()) {
            (composer as Composer).U()
        } else {
            val msg = items.get(index)
            (composer as Composer).Z(-514732824)
            ChatBubble(
                msg,
                state.streaming && msg == state.messages.last(),
                CopyToClipboardAction(clipboard, copyToastDelegate),
                composer,
                0,
                0
            )
            (composer as Composer).r(false)
        }
    }
}
