package com.telrodor.mobile.ui.viewmodel

import android.app.Application

/**
 * Exceptions are reported through modelTestResult rather than thrown to the caller.
 */
internal suspend fun loadModelConfigTest(
    ctx: Application, model: ChatViewModel, modelName: String, apiUrl: String, apiKey: String
) {
    testModelConfig(model, modelName, apiUrl, apiKey)
}
