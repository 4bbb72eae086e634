package com.telrodor.mobile.ui.viewmodel

import com.telrodor.mobile.network.ChunkResult

internal class UploadOneInterruptedLambda(
                    private val result: ChunkResult
                ) : (UploadTask) -> UploadTask {
                    override fun invoke(it: UploadTask): UploadTask {
                        // Only valid for an Interrupted result; any other ChunkResult throws
                        // ClassCastException.
                        val resume = (result as ChunkResult.Interrupted).resume
                        // The message is replaced by the interruption reason.
                        return it.copy(message = result.reason, resume = resume)
                    }
                }
