/*
 * Gives every Context one shared Preferences DataStore backed by the app_prefs file, so all
 * callers read and write the same store.
 */
package com.telrodor.mobile.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The scope runs on IO with a SupervisorJob, so one failed child coroutine does not cancel the
 * store's scope.
 */
private val dataStoreScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

private var dataStoreInstance: DataStore<Preferences>? = null
private val dataStoreLock = Any()

// Lazily creates a single DataStore instance, double-checked under a lock.
internal val Context.dataStore: DataStore<Preferences>
    get() = dataStoreInstance ?: synchronized(dataStoreLock) {
        dataStoreInstance ?: run {
            // The application context is captured so the file lookup does not keep the calling
            // Context, such as an Activity, alive.
            val appCtx = applicationContext
            PreferenceDataStoreFactory.create(
                migrations  = listOf(),
                scope       = dataStoreScope,
            ) {
                appCtx.preferencesDataStoreFile("app_prefs")
            }.also { dataStoreInstance = it }
        }
    }
