/*
 * Routes a parsed QR scan: the view model always receives the scan first, then the code's length
 * decides between pairing at once and opening the connect dialog.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import com.telrodor.mobile.ui.viewmodel.PairViewModel

/**
 * 处理扫码结果：带6位配对码时直接配对，否则打开连接对话框
 */
internal class ScanResultHandler(
    private val pairVm: PairViewModel,
    private val pairFromScan: MutableState<Boolean>,
    private val showConnectDialog: MutableState<Boolean>
) : (QrParseResult) -> Unit {

    override fun invoke(parse: QrParseResult) {
        pairVm.applyScanResult(parse)
        // Only the length is checked: "123456" pairs directly, while "12345" or an empty code
        // opens the dialog.
        if (parse.code.length == 6) {
            pairFromScan.value = true
            pairVm.doPair()
        } else {
            showConnectDialog.value = true
        }
    }

}
