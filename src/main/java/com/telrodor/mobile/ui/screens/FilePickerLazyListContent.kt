/*
 * Builds the rows of the file picker's lazy list from shared state: a breadcrumb header with a
 * select-all toggle, a parent-directory row when below the root, one row per directory entry, and
 * an empty-state message. Navigation works through dirStack and currentDirState together: entering
 * a folder pushes it and sets the current directory, and going up pops it and falls back to
 * storageRoot. Selection lives in the selected map, keyed by each entry's URI string, which the
 * row checkboxes and the select-all toggle both read and write. Long-pressing a row only records
 * the entry in pendingDeleteEntryState for other code to act on.
 */
package com.telrodor.mobile.ui.screens

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.io.File

internal class FilePickerLazyListContent(
    private val dirStack: MutableList<File>,
    private val entriesState: MutableState<List<DocEntry>>,
    private val selected: MutableMap<String, PickedFile>,
    private val storageRoot: File,
    private val currentDirState: MutableState<File>,
    private val context: Context,
    private val pendingDeleteEntryState: MutableState<DocEntry?>
) : Function1<androidx.compose.foundation.lazy.LazyListScope, Unit> {
    public override fun invoke(listScope: androidx.compose.foundation.lazy.LazyListScope) {
        listScope.item(key = "breadcrumb") {
            // Only files take part in select-all; directories are never added or removed by the
            // toggle below.
            val visibleFiles = entriesState.value.filter { !it.isDir }
            // Breadcrumb
            val breadcrumb = "内部存储" + dirStack.joinToString("") { "/${it.name}" }
            // With no visible files this is false, so the label stays "全选" rather than offering to
            // deselect nothing.
            val allSelected =
                if (visibleFiles.isNotEmpty()) visibleFiles.all { selected.containsKey(it.uri.toString()) } else false
            val selectAllText = if (visibleFiles.isEmpty() || !allSelected) "全选" else "取消全选"

            androidx.compose.foundation.layout.Row(
                modifier = androidx.compose.ui.Modifier.fillMaxWidth().padding(
                    horizontal = 16.dp,
                    vertical = 8.dp
                ), verticalAlignment = Alignment.CenterVertically
            ) {
                androidx.compose.material3.Text(
                    text = breadcrumb,
                    modifier = androidx.compose.ui.Modifier.weight(1f),
                    color = com.telrodor.mobile.ui.theme.AppColors.textTertiary,
                    fontSize = 12.sp,
                    maxLines = 1,
                    overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
                    softWrap = false
                )
                // Right side "select all" toggle
                androidx.compose.material3.Text(
                    text = selectAllText,
                    modifier = androidx.compose.ui.Modifier.clip(androidx.compose.foundation.shape.RoundedCornerShape(8.dp))
                        .clickable {
                            // The check is redone against the map at click time. If every file
                            // here is already picked, the click removes only these files' keys and
                            // leaves selections made in other folders. Otherwise it adds every
                            // file here, overwriting any existing entries.
                            if (visibleFiles.isNotEmpty() && visibleFiles.all { selected.containsKey(it.uri.toString()) }) {
                                visibleFiles.forEach { selected.remove(it.uri.toString()) }
                            } else {
                                visibleFiles.forEach {
                                    selected[it.uri.toString()] = PickedFile(
                                        uri = it.uri,
                                        name = it.name,
                                        size = it.size,
                                        path = it.file.path
                                    )
                                }
                            }
                        }
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    color = com.telrodor.mobile.ui.theme.AppColors.primary,
                    fontSize = 12.sp,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Medium
                )
            }
        }
        // Shown only below storageRoot. Tapping it pops the top directory first and then reads the
        // new top, so with a stack of A then B the current directory becomes A. Popping A leaves
        // an empty stack, makes the root the current directory, and hides this row. Its checkbox
        // callback is a no-op.
        if (dirStack.isNotEmpty()) listScope.item(key = "parent") {
            FileRow(name = "..",
                isDir = true,
                size = 0,
                sizeText = null,
                selected = false,
                showCheckbox = true,
                onToggleSelect = { },
                onClick = {
                    dirStack.removeAt(dirStack.lastIndex)
                    val dir = dirStack.lastOrNull()
                    currentDirState.value = dir ?: storageRoot
                },
            )
        }

        // Rows are keyed by URI string, the same key the selection map uses, so each checkbox
        // state is a direct lookup. Toggling on stores a PickedFile holding the entry's name, size
        // and path, and toggling off removes the key.
        listScope.items(
            items = entriesState.value,
            key = { en: DocEntry -> en.uri.toString() }
        ) { en: DocEntry ->
            FileRow(name = en.name,
                isDir = en.isDir,
                size = en.size,
                sizeText = en.sizeText,
                modified = en.modified,
                selected = selected.containsKey(en.uri.toString()),
                showCheckbox = true,
                file = en.file,
                onToggleSelect = {
                    if (it) selected[en.uri.toString()] = PickedFile(
                        uri = en.uri,
                        name = en.name,
                        size = en.size,
                        path = en.file.path
                    )
                    else selected.remove(en.uri.toString())
                },
                onClick = {
                    if (en.isDir) {
                        // Push before setting the current directory so the stack top and
                        // currentDirState stay in step, which the parent row's pop relies on.
                        dirStack.add(en.file)
                        currentDirState.value = en.file
                    } else {
                        // Tapping a file opens a preview instead of toggling selection; selection
                        // changes only through the checkbox.
                        previewFile(context, en.file)
                    }
                },
                onLongPress = { pendingDeleteEntryState.value = en }
            )
        }

        // Empty state
        if (entriesState.value.isEmpty()) {
            // This item has no key and is emitted only when the entry list is empty, after the
            // breadcrumb and any parent row.
            listScope.item {
                androidx.compose.foundation.layout.Column(
                    modifier = androidx.compose.ui.Modifier.fillMaxWidth().padding(vertical = 32.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    androidx.compose.material3.Text(
                        "当前目录为空",
                        color = com.telrodor.mobile.ui.theme.AppColors.textTertiary,
                        fontSize = 14.sp
                    )
                }
            }
        }
    }
}
