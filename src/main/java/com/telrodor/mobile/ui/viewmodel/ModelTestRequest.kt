/*
 * Executes the prepared test call and writes its result into state; execute blocks, and exceptions
 * go to the caller's catch.
 */
package com.telrodor.mobile.ui.viewmodel

import okhttp3.OkHttpClient
import okhttp3.Request

internal suspend fun ChatViewModel.testModelRequest(
    client: OkHttpClient, req: Request.Builder, start: Long
) {
    client.newCall(req.build()).execute().use { resp ->
        val elapsed = System.currentTimeMillis() - start
        if (resp.isSuccessful) {
            _state.value = _state.value.copy(testingModel = false, modelTestResult = "连接成功（${elapsed}ms）")
        } else {
            // Failure text holds the status code and up to 150 body characters, e.g. 401, a
            // newline and the error body; an unreadable or blank body leaves only the code.
            val body = try {
                resp.body?.string()?.take(150) ?: ""
            } catch (e: Exception) { "" }
            _state.value = _state.value.copy(
                testingModel = false,
                modelTestResult = "连接失败：HTTP ${resp.code}" + body.takeIf { it.isNotBlank() }?.let { "\n$it" }.orEmpty()
            )
        }
    }
}
