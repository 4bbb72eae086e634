/*
 * Maps each preferences snapshot from the upstream flow to its KEY_CONN_MODE string, using "lan"
 * when the key is unset.
 */
package com.telrodor.mobile.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StoreConnModeFlow(private val upstream: Flow<Preferences>) : Flow<String> {
    /**
     * Each collect subscribes to upstream again and emits one string per snapshot.
     */
    override suspend fun collect(collector: FlowCollector<String>) = upstream.collect(object : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) { collector.emit(value[Store.KEY_CONN_MODE] ?: "lan") }
    })
}
