/*
 * Long-press menu action that first passes null to setLongPressEntry, then asks the view model to
 * download the entry by path and name, reporting the outcome text through ShowActionMsgCallback.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import com.telrodor.mobile.ui.viewmodel.BrowseViewModel
import com.telrodor.mobile.ui.viewmodel.FileEntry

internal class LongPressDownloadAction(private val vm: BrowseViewModel, private val entry: FileEntry, private val longPressEntry: MutableState<FileEntry?>, private val showActionMsg: MutableState<String?>) : () -> Unit {
    override fun invoke() {
        setLongPressEntry(longPressEntry, null)
        vm.downloadToPublic(entry.path, entry.name, ShowActionMsgCallback(showActionMsg))
    }
}
