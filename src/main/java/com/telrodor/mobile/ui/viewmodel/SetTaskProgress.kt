/*
 * Copies an upload task with its progress replaced by the value captured at construction.
 */
package com.telrodor.mobile.ui.viewmodel

internal class SetTaskProgress(
                        private val progress: Float
                    ) : (UploadTask) -> UploadTask {
                        override fun invoke(it: UploadTask): UploadTask {
                            return it.copy(progress = progress)
                        }
                    }
