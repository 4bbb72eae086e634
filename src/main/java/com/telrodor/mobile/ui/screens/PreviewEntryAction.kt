/*
 * Click handler that opens a preview of one entry's file using the given context.
 */
package com.telrodor.mobile.ui.screens

import android.content.Context

internal class PreviewEntryAction(
    val ctx: Context,
    val entry: DocEntry
) : () -> Unit {
    override fun invoke() {
        previewFile(ctx = ctx, itemFile = entry.file)
    }
}
