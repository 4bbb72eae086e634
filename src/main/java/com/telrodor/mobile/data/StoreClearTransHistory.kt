/*
 * Removes the KEY_TRANS_HISTORY entry from the given mutable preferences.
 */
package com.telrodor.mobile.data

import androidx.datastore.preferences.core.MutablePreferences

internal fun clearTransHistory(prefs: MutablePreferences) { prefs.remove(Store.KEY_TRANS_HISTORY) }
