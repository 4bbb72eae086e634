/*
 * Renders an attachment as a bracketed name line, then its content.
 */
package com.telrodor.mobile.ui.viewmodel

internal object AttachmentTextFormatter : (ChatAttachment) -> CharSequence {
    override fun invoke(a: ChatAttachment): CharSequence =
        "\u3010附件：${a.name}\u3011\n${a.content}"
}
