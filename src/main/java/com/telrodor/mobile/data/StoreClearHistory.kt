/*
 * Removes the KEY_CONN_HISTORY entry from the given mutable preferences.
 */
package com.telrodor.mobile.data

import androidx.datastore.preferences.core.MutablePreferences

internal fun clearHistory(prefs: MutablePreferences) { prefs.remove(Store.KEY_CONN_HISTORY) }
