/*
 * Maps each preferences snapshot to the stored token, empty when unset.
 */
package com.telrodor.mobile.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

val Flow<Preferences>.tokenFlow: Flow<String> get() = map { it[Store.KEY_TOKEN] ?: "" }
