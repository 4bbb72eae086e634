/*
 * Removes the KEY_BACKUP_HISTORY entry from the given mutable preferences.
 */
package com.telrodor.mobile.data

import androidx.datastore.preferences.core.MutablePreferences

internal fun clearBackupHistory(prefs: MutablePreferences) { prefs.remove(Store.KEY_BACKUP_HISTORY) }
