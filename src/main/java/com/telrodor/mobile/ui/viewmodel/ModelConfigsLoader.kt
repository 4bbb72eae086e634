/*
 * Suspends collecting the stored model config flow into ModelConfigsCollector.
 */
package com.telrodor.mobile.ui.viewmodel

import android.app.Application
import com.telrodor.mobile.data.Store

internal suspend fun loadModelConfigs(ctx: Application, model: ChatViewModel) {
    Store.modelConfigsFlow(ctx).collect(ModelConfigsCollector(model))
}
