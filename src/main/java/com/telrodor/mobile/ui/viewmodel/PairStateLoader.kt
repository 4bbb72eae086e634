/*
 * Collects the shared PairViewModel state into PairStateCollector while suspended.
 */
package com.telrodor.mobile.ui.viewmodel

import android.app.Application

internal suspend fun loadPairState(ctx: Application, model: ChatViewModel) {
    PairViewModel.getInstance(ctx).state.collect(PairStateCollector(model))
}
