/*
 * Maps an upload task to a copy whose resume is null.
 */
package com.telrodor.mobile.ui.viewmodel

internal class ClearTaskResume : (UploadTask) -> UploadTask {
        override fun invoke(it: UploadTask): UploadTask {
            return it.copy(resume = null)
        }
    }
