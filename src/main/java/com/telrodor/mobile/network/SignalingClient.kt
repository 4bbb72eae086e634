package com.telrodor.mobile.network

import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Client of the public-mode signalling relay at [url] (the stored `sig_url`). The relay speaks
 * HTTP: `GET /ping` answers while it is up, `POST /tunnel?mid=` carries one request to the PC
 * registered under that mid and answers `{status, body}`, `GET /lookup?code=` finds the mid of a
 * PC by its pairing code. After [connect] a heartbeat keeps [connected] current and reconnects
 * by itself: every 15 s while connected, every 3 s while not.
 */
class SignalingClient(url: String) {
    private val base: String = url.trim().trimEnd('/').let {
        when {
            it.contains("://") -> it
            else -> "http://$it"
        }
    }

    /** 与信令服务的连接是否可用 */
    @Volatile
    var connected: Boolean = false
        private set

    @Volatile
    private var heartbeat: Job? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** True after [connect] while the link is down and the heartbeat is retrying. */
    val reconnecting: Boolean get() = heartbeat != null && !connected

    /** Probes the relay once and starts the heartbeat (only the first call starts it). */
    suspend fun connect() {
        connected = ping()
        synchronized(this) {
            if (heartbeat == null) {
                heartbeat = scope.launch {
                    while (isActive) {
                        delay(if (connected) 15_000L else 3_000L)
                        connected = ping()
                    }
                }
            }
        }
    }

    /** Stops the heartbeat; the client is unusable afterwards. */
    fun close() {
        scope.cancel()
        connected = false
    }

    private suspend fun ping(): Boolean = withContext(Dispatchers.IO) {
        try {
            client.newCall(Request.Builder().url("$base/ping").build()).execute().use { it.isSuccessful }
        } catch (_: IOException) {
            false
        }
    }

    /**
     * Sends one HTTP-shaped request to the PC registered under [mid] and returns its answer as
     * `{"status": Int, "body": String}`. A PC that is not registered answers status 502; a relay
     * that cannot be reached throws [IOException] and marks the client disconnected.
     */
    suspend fun tunnelRequest(mid: String, method: String, path: String, token: String, body: String?): JSONObject =
        withContext(Dispatchers.IO) {
            val env = JSONObject()
                .put("method", method)
                .put("path", path)
                .put("token", token)
                .put("body", body ?: "")
            val req = Request.Builder()
                .url("$base/tunnel?mid=" + URLEncoder.encode(mid, "UTF-8"))
                .post(env.toString().toRequestBody(JSON))
                .build()
            try {
                client.newCall(req).execute().use { r ->
                    connected = true
                    val text = r.body?.string() ?: ""
                    if (!r.isSuccessful) throw IOException("信令服务错误（HTTP ${r.code}）")
                    JSONObject(text)
                }
            } catch (e: IOException) {
                connected = false
                throw e
            }
        }

    /** The mid of the PC that shows pairing [code] and is registered with the relay; null if none. */
    suspend fun lookupMid(code: String): String? = withContext(Dispatchers.IO) {
        val req = Request.Builder().url("$base/lookup?code=" + URLEncoder.encode(code, "UTF-8")).build()
        client.newCall(req).execute().use { r ->
            connected = true
            if (!r.isSuccessful) return@use null
            JSONObject(r.body?.string() ?: "{}").optString("mid", "").ifEmpty { null }
        }
    }

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
        val client: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(90, TimeUnit.SECONDS)
            .build()
    }
}
