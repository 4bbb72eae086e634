/*
 * Mirrors the pairing state's combined connection flag into chat state, calling setOnline only
 * when the value changes.
 */
package com.telrodor.mobile.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class PairStateCollector(private val model: ChatViewModel) : FlowCollector<PairUiState> {
    override suspend fun emit(s: PairUiState) {
        val online = s.connected && s.online
        if (model._state.value.online != online) {
            model.setOnline(online)
        }
    }
}
