package com.telrodor.mobile.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each preferences snapshot to the stored transfer history JSON, "[]" when absent.
internal class TransHistoryFlow(private val upstream: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Emits once per upstream snapshot, so the same history repeats whenever any other key
        // changes.
        upstream.collect { prefs ->
            collector.emit(prefs[Store.KEY_TRANS_HISTORY] ?: "[]")
        }
    }
}
