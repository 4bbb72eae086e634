/*
 * Stores the caller's history JSON string verbatim, without parsing it.
 */
package com.telrodor.mobile.data

import androidx.datastore.preferences.core.MutablePreferences

// 保存历史记录 JSON
internal fun saveTransHistory(prefs: MutablePreferences, json: String) {
    prefs[Store.KEY_TRANS_HISTORY] = json
}
