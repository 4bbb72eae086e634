/*
 * Long-press menu action that passes null to setLongPressEntry, then opens the entry captured at
 * construction through openFileEntry, so clearing the shared state first does not lose it.
 */
package com.telrodor.mobile.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.telrodor.mobile.ui.viewmodel.BrowseViewModel
import com.telrodor.mobile.ui.viewmodel.FileEntry

internal class LongPressOpenAction(private val vm: BrowseViewModel, private val ctx: Context, private val entry: FileEntry, private val longPressEntry: MutableState<FileEntry?>) : () -> Unit {
    override fun invoke() {
        setLongPressEntry(longPressEntry, null)
        openFileEntry(vm, ctx, entry)
    }
}
