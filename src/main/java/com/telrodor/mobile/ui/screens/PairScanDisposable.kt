/*
 * On dispose, assigns null to PairScanResultBus.result so the effect leaves no scan result behind.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import com.telrodor.mobile.ui.navigation.PairScanResultBus

private class PairScanDisposable : DisposableEffectResult {
    override fun dispose() { PairScanResultBus.result = null }
}
