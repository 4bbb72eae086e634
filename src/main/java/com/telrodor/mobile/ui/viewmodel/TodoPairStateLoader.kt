package com.telrodor.mobile.ui.viewmodel

import android.app.Application

internal class TodoPairStateLoader(
    private val ctx: Application,
    private val model: TodoViewModel,
) {
    suspend fun load() {
        // Suspends while the pair state keeps emitting, so launch it separately.
        PairViewModel.getInstance(ctx).state.collect(TodoPairStateCollector(model))
    }
}
