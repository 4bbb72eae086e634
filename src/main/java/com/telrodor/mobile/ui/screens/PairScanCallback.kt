/*
 * Handles a parsed QR result. The result always goes to the pairing view model first, and the next
 * step depends on the code's length.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import com.telrodor.mobile.ui.viewmodel.PairViewModel

private class PairScanCallback(
    private val pairVm: PairViewModel, 
    private val pairFromScan: MutableState<Boolean>, 
    private val showConnectDialog: MutableState<Boolean>
) : (QrParseResult) -> Unit {
    override fun invoke(r: QrParseResult) {
        pairVm.applyScanResult(r)
        // A six-character code marks pairing as started from a scan and pairs at once. Any other
        // length, empty included, opens the connect dialog instead.
        when (r.code.length) {
            6 -> { pairFromScan.value = true; pairVm.doPair() }
            else -> showConnectDialog.value = true
        }
    }
}
