/*
 * Fills a lazy list with one row per file in the shared selection map. Each row shows an icon
 * chosen from the file name, the name, the formatted size and a close button. The rows come from a
 * list copy of the map's values, taken each time the content lambda runs. The close button writes
 * back to that same map by removing the file's URI key. That removal is the only change this class
 * makes to the selection.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.components.pickIcon
import com.telrodor.mobile.ui.theme.AppColors

internal class FilePickerLazyContent(
    private val selected: SnapshotStateMap<String, PickedFile>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyContent: LazyListScope) {
        // Copy the values into a List because items takes a list. Removals made later through the
        // close button change the map, not this copy.
        val list: List<PickedFile> = selected.values.toList()
        // One row per selected file, keyed by its URI
        lazyContent.items(list, key = { it.uri.toString() }) { file ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is decorative, so it has no content description. pickIcon chooses it
                // from the file name alone.
                Icon(
                    pickIcon(file.name),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = AppColors.textTertiary,
                )
                Spacer(Modifier.width(10.dp))
                // weight(1f) gives the name whatever width is left after the icon, spacer, size
                // and button. A long name is therefore cut to one line with an ellipsis instead of
                // pushing the size and close button out of the row.
                Text(
                    file.name,
                    modifier = Modifier.weight(1f),
                    color = AppColors.onSurface,
                    fontSize = 13.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(
                    formatFileSize(file.size),
                    color = AppColors.textTertiary,
                    fontSize = 11.sp,
                )
                // Removes by the same URI string used as this row's item key, so the entry taken
                // out of the selection is exactly the one this row shows.
                IconButton(onClick = { selected.remove(file.uri.toString()) }) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }
        }
    }
}
