package com.telrodor.mobile.data

import androidx.datastore.preferences.core.MutablePreferences

// 保存 SAF 目录 Tree URI
internal fun saveSafTreeUri(prefs: MutablePreferences, uri: String) {
    // An empty string reads back the same as no saved URI.
    prefs[Store.KEY_SAF_TREE_URI] = uri
}
