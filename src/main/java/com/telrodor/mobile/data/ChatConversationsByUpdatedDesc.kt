/*
 * Orders conversations newest-updated first by swapping the arguments to compareValues.
 */
package com.telrodor.mobile.data

internal class ChatConversationsByUpdatedDesc : Comparator<ChatConversation> {
    override fun compare(a: ChatConversation, b: ChatConversation): Int = compareValues(b.updatedAt, a.updatedAt)
}
