/*
 * Fills a lazy list with the loaded page of entries and, while more entries remain, a footer. Each
 * row is keyed by its URI string through IndexedKey and EntryUriKey and gets a null content type.
 * EntryItemContent draws each row and shares the selection map and pending-delete state passed in
 * here.
 */
package com.telrodor.mobile.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class PagedEntriesList(
    val pagedEntries: List<DocEntry>,
    val sortedEntries: List<DocEntry>,
    val selected: SnapshotStateMap<String, PickedFile>,
    val ctx: Context,
    val pendingDeleteEntry: MutableState<DocEntry?>
) : (LazyListScope) -> Unit {
    override fun invoke(it: LazyListScope) {
        // Every entry's URI string must be unique within pagedEntries, because the lazy list does
        // not accept duplicate keys.
        it.items(
            count = pagedEntries.size,
            key = IndexedKey(key = EntryUriKey, items = pagedEntries),
            contentType = IndexedContentType(
                contentType = NullContentType,
                items = pagedEntries
            ),
            itemContent = composableLambdaInstance(
                -632812321,
                true,
                EntryItemContent(
                    items = pagedEntries,
                    selection = selected,
                    context = ctx,
                    pendingDelete = pendingDeleteEntry
                )
            )
        )

        // The footer appears only while fewer entries are loaded than exist. For example, with 20
        // of 57 loaded it is added, and with 57 of 57 it is left out.
        if (pagedEntries.size < sortedEntries.size) {
            it.item(
                key = "load_more",
                content = composableLambdaInstance(
                    -1173328767,
                    true,
                    LoadMoreFooter(
                        pagedEntries = pagedEntries,
                        sortedEntries = sortedEntries
                    )
                )
            )
        }
    }
}
