package com.telrodor.mobile.data

import androidx.datastore.preferences.core.MutablePreferences

/**
 * One edit of the stored preferences, run inside `DataStore.edit` (the `Add*Action` pieces
 * implement it).
 */
internal typealias ContentAction = (MutablePreferences) -> Unit
