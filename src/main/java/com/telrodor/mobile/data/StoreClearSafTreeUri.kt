/*
 * Removes the KEY_SAF_TREE_URI entry from the given mutable preferences.
 */
package com.telrodor.mobile.data

import androidx.datastore.preferences.core.MutablePreferences

internal fun clearSafTreeUri(prefs: MutablePreferences) { prefs.remove(Store.KEY_SAF_TREE_URI) }
