package com.telrodor.mobile.ui.viewmodel

import android.app.Application
import android.content.Context
import android.os.Build
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.telrodor.mobile.R
import com.telrodor.mobile.data.Store
import com.telrodor.mobile.data.clearConnection
import com.telrodor.mobile.data.dataStore
import com.telrodor.mobile.data.saveConnection
import com.telrodor.mobile.network.ApiClient
import com.telrodor.mobile.network.PairResult
import com.telrodor.mobile.network.SignalingClient
import com.telrodor.mobile.ui.screens.QrParseResult
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The pairing with the PC, shared by every tab: the connect dialog's inputs, the saved connection,
 * whether the PC answers ([PairUiState.online]), the last 5 PCs, and the one [SignalingClient] of
 * public mode. getInstance keeps one instance per Application, like the other view models.
 *
 * LAN mode pairs with `http://IP:PORT` directly. Public mode pairs through the signalling relay:
 * its address comes from the QR code, else the stored `sig_url`, else the string resource
 * `sig_url` (empty by default: public mode then reports that no relay is set); without a QR the
 * PC is found by its pairing code ([SignalingClient.lookupMid]).
 */
class PairViewModel(app: Application) : AndroidViewModel(app) {

    private val _state = MutableStateFlow(PairUiState())
    val state: StateFlow<PairUiState> = _state

    // 公网模式共用的信令连接及其地址
    @Volatile
    private var signaling: SignalingClient? = null
    private var signalingUrl = ""
    private val signalingLock = Mutex()
    private var pollJob: Job? = null

    companion object {
        private const val POLL_MS = 15_000L
        private var appInstance: PairViewModel? = null

        fun getInstance(context: Context): PairViewModel {
            val app = context.applicationContext as Application
            synchronized(this) {
                appInstance?.takeIf { it.getApplication<Application>() === app }?.let { return it }
                // 换了 Application（如测试中）时停掉旧实例的轮询与信令
                appInstance?.release()
                return PairViewModel(app).also { appInstance = it }
            }
        }

        /** "IP:PORT" or a URL to the PC's base URL: `http://` when no scheme is given, no trailing '/'. */
        fun normalizeAddr(raw: String): String {
            val t = raw.trim()
            val withScheme = if (t.contains("://")) t else "http://$t"
            return withScheme.trimEnd('/')
        }
    }

    init {
        val app = getApplication<Application>()
        // 读取已保存的连接；同步读取，各页面第一次取到的就是真实的连接状态
        val token = runBlocking(Dispatchers.IO) {
            val token = Store.tokenFlow(app).first()
            val mode = Store.connModeFlow(app).first()
            _state.value = PairUiState(
                pcAddr = Store.pcAddrFlow(app).first(),
                connectMode = if (mode == "public") 1 else 0,
                sigUrl = Store.sigUrlFlow(app).first(),
                pcMid = Store.pcMidFlow(app).first(),
                deviceName = Store.deviceNameFlow(app).first(),
                deviceId = Store.deviceIdFlow(app).first(),
                connected = token.isNotEmpty(),
            )
            token
        }
        // 已配对时开始探测（公网模式下同时建立信令连接）
        if (token.isNotEmpty()) startPolling()
        viewModelScope.launch {
            Store.historyFlow(app).collect { h -> _state.update { it.copy(history = h) } }
        }
    }

    fun updatePcAddr(v: String) = _state.update { it.copy(pcAddr = v) }

    fun updateCode(v: String) = _state.update { it.copy(code = v) }

    /** 0 = 局域网, 1 = 公网. */
    fun updateConnectMode(mode: Int) = _state.update { it.copy(connectMode = mode) }

    /** Takes a scanned QR code's address, code, relay and PC mid; a full public credential selects public mode. */
    fun applyScanResult(r: QrParseResult) = _state.update {
        it.copy(pcAddr = r.addr, code = r.code, sigUrl = r.sigUrl, pcMid = r.pcMid,
            connectMode = if (r.isPublic) 1 else 0, result = null)
    }

    /** The shared, connected signalling client of public mode; null when none was made yet. */
    fun getSignalingClient(): SignalingClient? = signaling

    // 同一地址复用一个信令连接；地址变了换新的
    private suspend fun signalingFor(url: String): SignalingClient = signalingLock.withLock {
        signaling?.takeIf { signalingUrl == url }?.let { return it }
        signaling?.close()
        SignalingClient(url).also {
            it.connect()
            signaling = it
            signalingUrl = url
        }
    }

    /** The relay of public mode when no QR code gave one: the stored `sig_url`, else the string resource. */
    private suspend fun defaultSigUrl(): String {
        val app = getApplication<Application>()
        return Store.sigUrlFlow(app).first().ifBlank { app.getString(R.string.sig_url) }
    }

    /**
     * A client for the saved connection: through the relay in public mode when the PC's mid is
     * known, else to the LAN address (the same rule as ChatViewModel.buildApiClient).
     */
    suspend fun buildSharedApiClient(): ApiClient {
        val app = getApplication<Application>()
        val token = Store.tokenFlow(app).first()
        val pcMid = Store.pcMidFlow(app).first()
        return if (Store.connModeFlow(app).first() == "public" && pcMid.isNotEmpty()) {
            ApiClient("", token, signalingFor(Store.sigUrlFlow(app).first()), pcMid)
        } else {
            ApiClient(normalizeAddr(Store.pcAddrFlow(app).first()), token)
        }
    }

    /** Pairs with the code in the state, in the selected mode; the outcome lands in [PairUiState.result]. */
    fun doPair() {
        val s = _state.value
        if (s.connecting) return
        _state.update { it.copy(connecting = true, result = null) }
        viewModelScope.launch(Dispatchers.IO) {
            val r = try { pair(s) } catch (e: Exception) { PairResult(false, "连接失败：${e.message ?: "网络异常"}") }
            _state.update { it.copy(connecting = false, result = r) }
            if (r.ok) startPolling()
        }
    }

    private suspend fun pair(s: PairUiState): PairResult {
        val app = getApplication<Application>()
        val code = s.code.trim()
        if (code.isEmpty()) return PairResult(false, "请输入配对码")
        val deviceName = s.deviceName.ifBlank { Build.MODEL ?: "" }
        // 设备标识首次配对时生成，断开连接后保留
        val deviceId = s.deviceId.ifBlank { UUID.randomUUID().toString() }
        val public = s.connectMode == 1
        var sigUrl = s.sigUrl
        var mid = s.pcMid
        val r = if (public) {
            sigUrl = sigUrl.ifBlank { defaultSigUrl() }
            if (sigUrl.isBlank()) return PairResult(false, "未设置信令服务地址，请扫描电脑端二维码")
            val sc = signalingFor(sigUrl)
            if (mid.isEmpty()) mid = sc.lookupMid(code) ?: return PairResult(false, "未找到显示该配对码的电脑，请确认电脑端已开启公网连接")
            ApiClient("", "", sc, mid).pair(code, deviceName, deviceId)
        } else {
            if (s.pcAddr.isBlank()) return PairResult(false, "请输入电脑地址")
            ApiClient(normalizeAddr(s.pcAddr), "").pair(code, deviceName, deviceId)
        }
        if (!r.ok) return r
        mid = r.pcMid.ifEmpty { mid }
        // 七项连接信息一次写入，再记入历史
        app.dataStore.edit {
            saveConnection(it, r.token, s.pcAddr.trim(), deviceName, deviceId, if (public) "public" else "lan", sigUrl, mid)
        }
        Store.addHistory(app, s.pcAddr.trim(), r.pcName, r.token)
        _state.update {
            it.copy(code = "", sigUrl = sigUrl, pcMid = mid, deviceName = deviceName, deviceId = deviceId,
                connected = true, online = true, reconnecting = false)
        }
        return r
    }

    /** Asks the PC once whether it answers with the saved token, and updates online/reconnecting. */
    fun refreshStatus() {
        viewModelScope.launch(Dispatchers.IO) { probe() }
    }

    private suspend fun probe() {
        if (!_state.value.connected) return
        val online = try { buildSharedApiClient().status() != null } catch (_: Exception) { false }
        _state.update {
            it.copy(online = online && it.connected,
                reconnecting = it.connectMode == 1 && signaling?.reconnecting == true)
        }
    }

    // 已配对时定时探测电脑是否在线
    private fun startPolling() {
        if (pollJob?.isActive == true) return
        pollJob = viewModelScope.launch(Dispatchers.IO) {
            while (isActive && _state.value.connected) {
                probe()
                delay(POLL_MS)
            }
        }
    }

    /** Forgets the paired PC (the device name and id stay) and closes the public-mode link. */
    fun disconnect() {
        pollJob?.cancel()
        val sc = signaling
        signaling = null
        signalingUrl = ""
        sc?.close()
        _state.update {
            PairUiState(connectMode = it.connectMode, deviceName = it.deviceName, deviceId = it.deviceId, history = it.history)
        }
        viewModelScope.launch(Dispatchers.IO) { getApplication<Application>().dataStore.edit { clearConnection(it) } }
    }

    /** Empties the list of recent PCs. */
    fun clearHistory() {
        viewModelScope.launch(Dispatchers.IO) { getApplication<Application>().dataStore.edit { com.telrodor.mobile.data.clearHistory(it) } }
    }

    private fun release() {
        viewModelScope.cancel()
        signaling?.close()
    }
}
