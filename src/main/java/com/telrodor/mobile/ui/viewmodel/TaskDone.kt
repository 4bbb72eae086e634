/*
 * Task transform that sets status 2 and full progress, and clears speed.
 */
package com.telrodor.mobile.ui.viewmodel

internal object TaskDone : (UploadTask) -> UploadTask {
    override fun invoke(it: UploadTask) = it.copy(status = 2, progress = 1f, speed = null)
}
