package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.telrodor.mobile.ui.viewmodel.TodoViewModel

internal class TodoObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val vm: TodoViewModel
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
        // The observer is already removed at this point, so it gets no more events, and polling is
        // turned off here directly.
        vm.setPollingEnabled(false)
    }
}
