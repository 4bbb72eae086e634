/*
 * Deletes the whole stored message list for one conversation.
 */
package com.telrodor.mobile.data

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.removeChatMessages(convId: String) {
    remove(Store.chatMsgsKey(convId))
}
