/*
 * Renders a browse list into a LazyListScope: each entry gets a row and an indented divider, and
 * while state.hasMore is true a footer follows that shows either a spinner or a load-more button.
 * Tapping a directory row calls vm.loadDir with reset = true, while tapping any other entry goes
 * to openFileEntry. Long-pressing a non-directory entry stores it in longPressEntry for the caller
 * to observe.
 */
package com.telrodor.mobile.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors
import com.telrodor.mobile.ui.viewmodel.BrowseUiState
import com.telrodor.mobile.ui.viewmodel.BrowseViewModel
import com.telrodor.mobile.ui.viewmodel.FileEntry

/** LazyColumn 内容：文件列表与底部加载更多。 */
internal class LazyListContent(
    private val state: BrowseUiState,
    private val vm: BrowseViewModel,
    private val ctx: Context,
    private val longPressEntry: MutableState<FileEntry?>,
) : Function1<LazyListScope, Unit> {
    /**
     * Everything emitted comes from the state captured at construction, so showing newer state
     * needs a new instance.
     */
    override fun invoke(scope: LazyListScope) {
        val entries = state.entries
        // Keying items by path keeps their identity across reloads and appends, and two entries
        // with the same path would be rejected as duplicate keys.
        scope.items(
            entries,
            key = { it.path },
        ) { entry ->
            val downloading = state.downloading == entry.name
            // The long-press lambda is remembered per entry, so it is rebuilt only when the entry
            // changes, and directories ignore long presses.
            ListItemFile(
                entry = entry,
                downloading = downloading,
                getThumb = { vm.fetchThumb(it) },
                onClick = {
                    if (entry.isDir) vm.loadDir(entry.path, reset = true)
                    else openFileEntry(vm, ctx, entry)
                },
                onLongPress = remember(entry) {
                    { if (!entry.isDir) longPressEntry.value = entry }
                },
            )
            // The divider is indented 56dp from the start edge and is half a dp thick.
            HorizontalDivider(
                modifier = Modifier.padding(start = 56.dp),
                thickness = 0.5.dp,
                color = AppColors.outline,
            )
        }
        // When hasMore is false, no footer item is emitted at all.
        if (state.hasMore) {
            // 底部加载更多（固定 key __more__）
            scope.item(key = "__more__") {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(12.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // While loadingMore is true, a spinner replaces the button, so loadMore cannot
                    // be tapped again until that flag clears.
                    if (state.loadingMore) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            color = AppColors.primary,
                            strokeWidth = 2.dp,
                        )
                    } else {
                        OutlinedButton(
                            onClick = { vm.loadMore() },
                            shape = RoundedCornerShape(20),
                        ) {
                            // This shows the loaded count against the total, so 50 loaded of 120
                            // renders (50/120).
                            Text("加载更多 (${state.entries.size}/${state.total})", fontSize = 12.sp)
                        }
                    }
                }
            }
        }
    }
}
