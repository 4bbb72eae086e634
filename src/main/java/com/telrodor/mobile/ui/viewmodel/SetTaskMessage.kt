/*
 * Copies an upload task, setting its message from a shared mutable reference.
 */
package com.telrodor.mobile.ui.viewmodel

import kotlin.jvm.internal.Ref

internal class SetTaskMessage(
                private val lastMsg: Ref.ObjectRef<String?>
            ) : (UploadTask) -> UploadTask {
                override fun invoke(it: UploadTask): UploadTask {
                    // The reference is read when invoked, not when constructed.
                    return it.copy(message = lastMsg.element)
                }
            }
