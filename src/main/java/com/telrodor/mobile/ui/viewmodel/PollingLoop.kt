package com.telrodor.mobile.ui.viewmodel

import kotlinx.coroutines.delay

internal class PollingLoop(
    private val model: TodoViewModel,
) {
    suspend fun poll() {
        delay(10_000)
        while (true) {
            // An offline or paused tick skips the refresh but keeps the loop running.
            if (model._state.value.online && model.pollingEnabled) {
                model.silentRefresh()
            }
            delay(10_000)
        }
    }
}
