package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import com.telrodor.mobile.ui.viewmodel.PairViewModel

internal class PairScanResultHandler(private val pairVm: PairViewModel, private val pairFromScan: MutableState<Boolean>, private val showConnectDialog: MutableState<Boolean>) : (QrParseResult) -> Unit {
    override fun invoke(r: QrParseResult) {
        // The scan result is applied before either branch, so both pairing and the dialog start
        // from the scanned values.
        pairVm.applyScanResult(r)
        // A full 6-character code pairs right away; otherwise the connect dialog is opened
        if (r.code.length == 6) {
            setPairFromScan(pairFromScan, true)
            pairVm.doPair()
        } else {
            setShowConnectDialog(showConnectDialog, true)
        }
    }
}
