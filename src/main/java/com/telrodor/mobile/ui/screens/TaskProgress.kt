/*
 * Returns the captured task's progress value each time it is invoked.
 */
package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.ui.viewmodel.UploadTask

internal class TaskProgress(
    private val task: UploadTask,
) : () -> Float {

    override fun invoke(): Float = task.progress
}
