package com.telrodor.mobile.ui.navigation

import com.telrodor.mobile.ui.screens.QrParseResult

/**
 * Hands a scan result to the registered [result] listener, or keeps it
 * until it is taken with [consumePending].
 */
object PairScanResultBus {

    @Volatile
    private var pending: QrParseResult? = null

    @Volatile
    var result: ((QrParseResult) -> Unit)? = null

    @Synchronized
    fun emit(scanResult: QrParseResult) {
        // Read once so the check and the call see the same listener.
        val cb = result
        // Only the latest unclaimed result is kept; an earlier pending one is overwritten.
        if (cb != null) cb(scanResult) else pending = scanResult
    }

    /** Retrieves and clears any result that arrived while no [result] listener was registered. */
    @Synchronized
    fun consumePending(): QrParseResult? = pending?.also { pending = null }
}
