package com.telrodor.mobile.data

import androidx.datastore.preferences.core.MutablePreferences

/**
 * One edit of the stored preferences, run inside `DataStore.edit` (the `Add*Action` classes
 * implement it).
 */
internal typealias PreferencesEdit = (MutablePreferences) -> Unit
