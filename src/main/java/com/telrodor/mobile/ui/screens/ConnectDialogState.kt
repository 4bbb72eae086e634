package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import com.telrodor.mobile.ui.navigation.PairScanResultBus

// 连接对话框与扫码配对的状态访问器（动作类按这些名字调用）

/** Opens or closes a screen's connect dialog ([holder] is its `showConnectDialog` state). */
internal fun setShowConnectDialog(holder: MutableState<Boolean>, v: Boolean) {
    holder.value = v
}

/** Marks that the pairing in flight was started by a scan ([holder] is the screen's `pairFromScan` state). */
internal fun setPairFromScan(holder: MutableState<Boolean>, v: Boolean) {
    holder.value = v
}

/** `PairScanResultBus.setResult(x)`: the Java form of assigning [PairScanResultBus.result]. */
internal fun PairScanResultBus.setResult(listener: ((QrParseResult) -> Unit)?) {
    result = listener
}
