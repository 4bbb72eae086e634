/*
 * No-argument callback for dismissing the long-press menu: it passes null to setLongPressEntry
 * with the shared state.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import com.telrodor.mobile.ui.viewmodel.FileEntry

internal class LongPressDismissAction(private val longPressEntry: MutableState<FileEntry?>) : () -> Unit {
    override fun invoke() {
        setLongPressEntry(longPressEntry, null)
    }
}
