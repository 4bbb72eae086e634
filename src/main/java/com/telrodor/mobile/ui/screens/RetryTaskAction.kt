/*
 * Zero-argument callback that asks the view model to retry the captured upload task, identified by
 * its id.
 */
package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.ui.viewmodel.BackupViewModel
import com.telrodor.mobile.ui.viewmodel.UploadTask

internal class RetryTaskAction(
    private val vm: BackupViewModel,
    private val task: UploadTask,
) : () -> Unit {

    override fun invoke() {
        vm.retryTask(task.id)
    }
}
