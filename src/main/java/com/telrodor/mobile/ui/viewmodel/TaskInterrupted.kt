/*
 * Maps a chunk upload's interruption onto an UploadTask, copying in the interruption's reason as
 * the message and its resume value.
 */
package com.telrodor.mobile.ui.viewmodel

import com.telrodor.mobile.network.ChunkResult

internal class TaskInterrupted(
                    private val result: ChunkResult.Interrupted
                ) : (UploadTask) -> UploadTask {
                    override fun invoke(it: UploadTask): UploadTask {
                        // The message is replaced by the interruption reason.
                        return it.copy(message = result.reason, resume = result.resume)
                    }
                }
