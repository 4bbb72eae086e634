/*
 * Undoes an effect's lifecycle registration: on dispose it removes the observer from the owner's
 * lifecycle, pairing with addObserver in ScreenLifecycleEffect.
 */
package com.telrodor.mobile.ui.screens

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.DisposableEffectResult

/**
 * 离开时移除生命周期观察者
 */
class ObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
