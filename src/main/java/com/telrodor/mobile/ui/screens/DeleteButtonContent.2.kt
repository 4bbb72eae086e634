/*
 * Supplies the delete button's row content as a composable lambda. On each run it reads
 * BackupUiState.deleting and emits either a small white progress circle or the white "删除" label.
 * Each case sits in its own replace group, so a change of state swaps one for the other.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.viewmodel.BackupUiState
import material.ProgressIndicators
import o0.a4

/**
 * 删除按钮内容：删除中显示进度圈，否则显示文字
 */
internal class DeleteButtonContent(private val state: BackupUiState) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, i: Int) {
        val buttonComposer =
            composer as Composer
        // When the composer is skipping and the change flags in i match the tested pattern, the
        // body is not run again and the group is skipped instead.
        if (!((i and 81) == 16 && buttonComposer.skipping))
        {
            if (state.deleting) {
                // Each branch opens with startReplaceGroup using its own constant and closes with end(false); keep
                // these calls paired if a branch changes.
                buttonComposer.startReplaceGroup(402509705)
                // The circle is 16.dp square and white, the same colour as the label in the other
                // branch.
                ProgressIndicators.circular(
                    Modifier.size(16.dp),
                    Color.White, 2, 0L, 0,
                    buttonComposer,
                    438, 24
                )
                buttonComposer.end(false)
            } else {
                buttonComposer.startReplaceGroup(402668859)
                // The label, colour, size and weight are passed by position to a4.b, and the
                // trailing integers must stay aligned with its parameter list.
                a4.b(
                    "删除",
                    null,
                    Color.White,
                    13.sp,
                    null,
                    FontWeight.Medium,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0, false, 0, 0, null, null,
                    buttonComposer,
                    200070, 0, 131026
                )
                buttonComposer.end(false)
            }
        }
        else
        {
            // Even when skipping, the group the caller opened still has to be closed, and
            // skipToGroupEnd does this.
            buttonComposer.skipToGroupEnd()
        }
    }
}
