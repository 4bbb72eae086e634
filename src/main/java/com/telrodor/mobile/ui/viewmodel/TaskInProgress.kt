/*
 * Task transform that marks a task in progress with status 1 and clears errorMsg.
 */
package com.telrodor.mobile.ui.viewmodel

internal object TaskInProgress : (UploadTask) -> UploadTask {
    override fun invoke(it: UploadTask) =
        it.copy(
            status = 1, errorMsg = null,
            progress = if (it.resume != null && it.size > 0) (it.resume.offset.toFloat() / it.size).coerceIn(0f, 1f) else 0f,
        )
}
