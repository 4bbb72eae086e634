/*
 * Checks a model endpoint by posting a one-token, non-streaming chat request and reporting the
 * outcome through the view model's state. The request and client are built here, then
 * testModelRequest runs the blocking call on the IO dispatcher and writes the success or HTTP
 * failure text. Any exception from building or sending, including one rethrown out of withContext,
 * is caught and mapped to a fixed message, and testingModel is cleared on every path.
 */
package com.telrodor.mobile.ui.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

// Sends a minimal one-token, non-streaming chat request to check the endpoint
internal suspend fun testModelConfig(
    model: ChatViewModel,
    modelName: String, apiUrl: String, apiKey: String
) {
    // Taken before the request is built, so the reported elapsed time also covers client setup.
    val start = System.currentTimeMillis()
    try {
        val payload = JSONObject()
        payload.put("model", modelName)
        val messages = JSONArray()
        val userMsg = JSONObject()
        userMsg.put("role", "user")
        userMsg.put("content", "\u4f60\u597d")
        messages.put(userMsg)
        payload.put("messages", messages)
        // One output token and no streaming keep the reply small, since only reachability and
        // acceptance matter.
        payload.put("max_tokens", 1)
        payload.put("stream", false)
        val json = payload.toString()
        val builder = Request.Builder()
        builder.url(apiUrl)
        builder.post(json.toRequestBody("application/json; charset=utf-8".toMediaType()))
        // A blank key sends no Authorization header, for endpoints without auth.
        if (apiKey.isNotBlank()) {
            builder.header("Authorization", "Bearer $apiKey")
        }
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.connectTimeout(10L, TimeUnit.SECONDS)
        clientBuilder.readTimeout(30L, TimeUnit.SECONDS)
        val client = clientBuilder.build()
        withContext(Dispatchers.IO) {
            model.testModelRequest(client, builder, start)
        }
    } catch (e: Exception) {
        val message = e.message ?: ""
        // Checked in order, so a message with both timeout and host text gets the timeout text; a
        // null message counts as empty and ends in the generic branch.
        val msg = if (e is SocketTimeoutException || message.contains("timeout", ignoreCase = true)) {
            "\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u68c0\u67e5\uff1a\n1. \u63a5\u53e3\u5730\u5740\u662f\u5426\u6b63\u786e\n2. \u7f51\u7edc\u662f\u5426\u80fd\u8bbf\u95ee\u8be5\u5730\u5740"
        } else if (message.contains("Unable to resolve host", ignoreCase = true)) {
            "\u57df\u540d\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u63a5\u53e3\u5730\u5740"
        } else if (message.contains("cleartext", ignoreCase = true)) {
            "\u8be5\u5730\u5740\u4e3aHTTP\u660e\u6587\uff0c\u5b89\u53539+\u9ed8\u8ba4\u7981\u7528\uff0c\u5efa\u8bae\u4f7f\u7528HTTPS\u5730\u5740"
        } else {
            "\u8fde\u63a5\u5931\u8d25\uff1a" + (if (message.isBlank()) "\u7f51\u7edc\u5f02\u5e38" else message)
        }
        model._state.value = model._state.value.copy(testingModel = false, modelTestResult = msg)
    }
}
