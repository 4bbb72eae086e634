/*
 * Immutable snapshot of pairing screen state; every field has a default, so PairUiState() builds a
 * starting state and copy() derives changed ones.
 */
package com.telrodor.mobile.ui.viewmodel

import com.telrodor.mobile.data.HistoryConn
import com.telrodor.mobile.network.PairResult

/**
 * Defaults are empty strings, connectMode 0, false flags, null result and an empty history.
 */
data class PairUiState(
    val code: String = "",
    val pcAddr: String = "",
    val connectMode: Int = 0,
    val sigUrl: String = "",
    val pcMid: String = "",
    val pubFallback: Boolean = false,
    val connecting: Boolean = false,
    val result: PairResult? = null,
    val connected: Boolean = false,
    val online: Boolean = false,
    val reconnecting: Boolean = false,
    val deviceName: String = "",
    val deviceId: String = "",
    val history: List<HistoryConn> = emptyList(),
)
