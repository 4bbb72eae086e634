/*
 * Wraps listFileEntries for one directory as a suspend block.
 */
package com.telrodor.mobile.ui.screens

import kotlinx.coroutines.CoroutineScope
import java.io.File

internal fun loadDirEntries(dir: File): suspend CoroutineScope.() -> List<DocEntry> = {
    listFileEntries(dir)
}
