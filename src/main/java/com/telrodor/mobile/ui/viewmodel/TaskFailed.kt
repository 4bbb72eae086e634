/*
 * Sets status 3, keeps any existing errorMsg and adds a default only when it is null.
 */
package com.telrodor.mobile.ui.viewmodel

internal object TaskFailed : (UploadTask) -> UploadTask {
    override fun invoke(it: UploadTask) = it.copy(status = 3, errorMsg = it.errorMsg ?: "上传失败")
}
