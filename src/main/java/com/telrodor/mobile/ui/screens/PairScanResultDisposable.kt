/*
 * Effect result that, on dispose, passes null to PairScanResultBus.setResult, clearing any stored
 * scan result.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import com.telrodor.mobile.ui.navigation.PairScanResultBus

class PairScanResultDisposable : DisposableEffectResult {
    override fun dispose() {
        PairScanResultBus.setResult(null)
    }
}
