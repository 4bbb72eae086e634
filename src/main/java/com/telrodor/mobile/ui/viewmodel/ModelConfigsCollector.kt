/*
 * Replaces configs with every emitted list, then calls maybeAutoSync so the sync check runs after
 * each new list.
 */
package com.telrodor.mobile.ui.viewmodel

import com.telrodor.mobile.data.ModelConfig
import kotlinx.coroutines.flow.FlowCollector

internal class ModelConfigsCollector(private val model: ChatViewModel) : FlowCollector<List<ModelConfig>> {

    override suspend fun emit(models: List<ModelConfig>) {
        model._state.value = model._state.value.copy(
            configs = models
        )
        model.maybeAutoSync()
    }

}
