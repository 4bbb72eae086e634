/*
 * Suspends collecting the stored conversation flow, passing every emitted list to
 * ChatConversationsCollector.
 */
package com.telrodor.mobile.ui.viewmodel

import android.app.Application
import com.telrodor.mobile.data.Store

internal suspend fun loadChatConversations(ctx: Application, model: ChatViewModel) {
    Store.chatConversationsFlow(ctx).collect(ChatConversationsCollector(model))
}
