/*
 * Asks the ChatViewModel to remove the attachment at the index captured at construction.
 */
package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.ui.viewmodel.ChatViewModel

internal class RemoveAttachmentAction(private val vm: ChatViewModel, private val index: Int) : () -> Unit {
    override fun invoke() {
        vm.removeAttachment(index)
    }
}
