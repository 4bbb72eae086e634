/*
 * Wraps the recursive scan, filtered by extension, as a suspend block that appends into the
 * caller's list, passing maxItems through.
 */
package com.telrodor.mobile.ui.screens

import kotlinx.coroutines.CoroutineScope
import java.io.File

internal fun scanDirForFilterTask(
    dir: File,
    exts: Set<String>,
    collected: MutableList<DocEntry>,
    maxItems: Int
): suspend CoroutineScope.() -> Unit = {
    // Recursive scan starting at depth 0
    scanDirForFilter(dir, exts, 0, collected, maxItems)
}
