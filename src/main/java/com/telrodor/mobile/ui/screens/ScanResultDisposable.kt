/*
 * When the effect is disposed, sets PairScanResultBus's result to null, leaving the bus empty.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import com.telrodor.mobile.ui.navigation.PairScanResultBus

/**
 * 离开时清空扫码结果
 */
class ScanResultDisposable() : DisposableEffectResult {
    override fun dispose() {
        PairScanResultBus.setResult(null)
    }
}
