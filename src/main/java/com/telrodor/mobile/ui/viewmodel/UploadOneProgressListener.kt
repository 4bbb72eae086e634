package com.telrodor.mobile.ui.viewmodel

import android.os.SystemClock

import kotlin.jvm.internal.Ref

// Progress callback throttle: only push UI updates when progress moves enough or enough time passed
internal class UploadOneProgressListener(
    private val lastUiTime: Ref.LongRef,
    private val lastUiProgress: Ref.FloatRef,
    private val viewModel: BackupViewModel,
    private val task: UploadTask
) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        // elapsedRealtime is monotonic, so wall-clock changes cannot stall or force
        // updates.
        val now = SystemClock.elapsedRealtime()
        // The first call always passes. After that, a rise of 0.01 or 200 ms since the
        // last push triggers. Example: 0.503 after 0.5 within 50 ms is dropped.
        if (lastUiTime.element == 0L || (progress - lastUiProgress.element) >= 0.01f || (now - lastUiTime.element) >= 200) {
            lastUiTime.element = now
            lastUiProgress.element = progress
            viewModel.setTask(task.id, SetTaskProgress(progress))
        }
    }
}
