/*
 * Ends a disposable effect by removing the captured observer from the owner's lifecycle once the
 * effect leaves composition or restarts.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class MineScreenLifecycleDispose(
	private val lifecycleOwner: LifecycleOwner,
	private val observer: LifecycleObserver
) : DisposableEffectResult {
	override fun dispose() {
		lifecycleOwner.lifecycle.removeObserver(observer)
	}
}
