/*
 * Turns each preferences snapshot into a list of HistoryConn by parsing the JSON array stored
 * under KEY_CONN_HISTORY. A missing value is read as an empty array. Parse failures yield an empty
 * list instead of an error, so each snapshot emits a list.
 */
package com.telrodor.mobile.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONArray

internal class StoreHistoryFlow(private val upstream: Flow<Preferences>) : Flow<List<HistoryConn>> {
    override suspend fun collect(collector: FlowCollector<List<HistoryConn>>) = upstream.collect(object : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val json = value[Store.KEY_CONN_HISTORY] ?: "[]"
            val list = try {
                val arr = JSONArray(json)
                (0 until arr.length()).map { i ->
                    val o = arr.getJSONObject(i)
                    // Absent fields fall back to empty strings and 0, e.g. {"pcAddr":"a"} gives
                    // HistoryConn("a","","",0).
                    HistoryConn(o.optString("pcAddr",""), o.optString("deviceName",""), o.optString("token",""), o.optLong("lastTime",0))
                }
            } catch (e: Exception) { emptyList() }
            // Emitting outside the try lets collector exceptions propagate.
            collector.emit(list)
        }
    })
}
