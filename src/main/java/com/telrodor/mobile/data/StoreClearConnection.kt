/*
 * Removes the stored connection keys from the given mutable preferences but leaves the device name
 * key present.
 */
package com.telrodor.mobile.data

import androidx.datastore.preferences.core.MutablePreferences

internal fun clearConnection(prefs: MutablePreferences) {
    prefs.remove(Store.KEY_TOKEN); prefs.remove(Store.KEY_PC_ADDR)
    prefs.remove(Store.KEY_CONN_MODE); prefs.remove(Store.KEY_SIG_URL)
    prefs.remove(Store.KEY_PC_MID)
    // Keeps any existing name, and stores an empty string when none is set.
    prefs[Store.KEY_DEVICE_NAME] = prefs[Store.KEY_DEVICE_NAME] ?: ""
}
