/*
 * Streams the stored pcAddr string, emitting an empty string while the key is unset.
 */
package com.telrodor.mobile.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun Flow<Preferences>.pcAddr(): Flow<String> = map { p -> p[Store.KEY_PC_ADDR] ?: "" }
