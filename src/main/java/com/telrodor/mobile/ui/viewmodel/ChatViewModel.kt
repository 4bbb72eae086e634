/*
 * Runs a chat screen: it keeps one ChatUiState flow that mirrors the conversations, messages and
 * model configs held in Store, and it sends prompts either to a user-configured chat/completions
 * endpoint or to the PC's built-in model. sendMessage adds a user bubble and an empty assistant
 * placeholder, then runs the request on the IO dispatcher. While reasoning and content arrive, the
 * reader functions keep replacing that trailing placeholder, and the final message then takes its
 * place and is saved. The config-editing methods write only to Store and let the init collector
 * feed the new list back into state. currentCall and stopRequested are shared between the request
 * thread and stopStreaming, and each request clears them in its finally block.
 */
package com.telrodor.mobile.ui.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.telrodor.mobile.data.ChatConversation
import com.telrodor.mobile.data.ChatMsg
import com.telrodor.mobile.data.ModelConfig
import com.telrodor.mobile.data.Store
import com.telrodor.mobile.network.ApiClient
import com.telrodor.mobile.network.SignalingClient
import com.telrodor.mobile.network.Todo
import com.telrodor.mobile.network.TodoProgress
import java.io.BufferedReader
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

/**
 * The constructor is private, so instances come only from getInstance, which hands every caller
 * the same ViewModel and the same state.
 */
class ChatViewModel private constructor(application: Application) : AndroidViewModel(application) {

    companion object {
        /**
         * Caches the first instance built; later calls return it whatever context they pass.
         */
        private var appInstance: ChatViewModel? = null
        /**
         * A fixed id lets syncFromPc compare the previously selected id against the rebuilt
         * built-in entry and keep it selected.
         */
        private const val PC_BUILTIN_ID = "pc_builtin"
        fun getInstance(context: Context): ChatViewModel {
            val app = context.applicationContext as Application
            // Only the application context is kept, never the caller's Activity context.
            return appInstance ?: ChatViewModel(app).also { appInstance = it }
        }
    }

    /**
     * Each update reads the current value and writes back a copy, so fields not named in copy keep
     * their values.
     */
    internal val _state = MutableStateFlow(ChatUiState())
    val state: StateFlow<ChatUiState> = _state

    /**
     * This is the single collector of one conversation's stored messages; loadMessages cancels it
     * before starting the next.
     */
    private var msgJob: Job? = null
    // 自动同步只尝试一次
    @Volatile private var autoSyncTried = false

    // 自定义模型直连聊天专用 OkHttpClient（较长的读超时，支持推理模型慢响应）
    private val chatClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(300, TimeUnit.SECONDS)
        .callTimeout(0, TimeUnit.SECONDS)  // 不限整次调用时长：流式回答可持续数分钟，卡住由读超时判断
        .retryOnConnectionFailure(false)
        .build()

    // 当前进行中的直连请求；停止时 cancel() 中断网络流读取
    @Volatile private var currentCall: Call? = null
    // 用户主动停止标记，区分「用户停止」与「真正的网络异常」
    @Volatile private var stopRequested = false

    /**
     * Starts three coroutines in viewModelScope: two long-lived collectors and a one-shot pick of
     * the initial conversation.
     */
    init {
        val app = getApplication<Application>()
        // 会话列表
        viewModelScope.launch {
            // This collector runs for the ViewModel's lifetime, so every
            // Store.saveChatConversations call below reaches the UI through here.
            Store.chatConversationsFlow(app).collect { convs ->
                _state.value = _state.value.copy(conversations = convs)
            }
        }
        // 模型配置列表
        viewModelScope.launch {
            Store.modelConfigsFlow(app).collect { configs ->
                _state.value = _state.value.copy(configs = configs)
                // A check runs on every config emission; autoSyncTried limits the sync to one
                // attempt, and the save made by that sync emits again here and returns at once.
                maybeAutoSync()
            }
        }
        // 默认打开第一个会话
        viewModelScope.launch {
            // first() takes only the initial snapshot. newConversation prepends, so its first
            // entry is the most recently created conversation.
            val convs = Store.chatConversationsFlow(app).first()
            val first = convs.firstOrNull() ?: return@launch
            // This skips the default if the user already opened or created a conversation before
            // the snapshot arrived.
            if (_state.value.currentConvId.isEmpty()) {
                _state.value = _state.value.copy(currentConvId = first.id)
                loadMessages(first.id)
            }
        }
    }

    // 在线且模型列表为空时，自动从电脑端静默同步一次
    internal fun maybeAutoSync() {
        // The flag is set before the sync starts, so a failed silent sync is not retried on later
        // config emissions or on reconnects.
        if (autoSyncTried) return
        val s = _state.value
        if (s.online && s.configs.isEmpty()) {
            autoSyncTried = true
            syncFromPc(silent = true)
        }
    }

    // 构建 API 客户端：公网模式走信令隧道，否则局域网直连
    private suspend fun buildApiClient(): ApiClient {
        // Connection settings are read fresh on every call, so a changed mode or address takes
        // effect on the next request.
        val app = getApplication<Application>()
        val token = Store.tokenFlow(app).first()
        val pcAddr = Store.pcAddrFlow(app).first()
        val connMode = Store.connModeFlow(app).first()
        val signalingUrl = Store.sigUrlFlow(app).first()
        val pcMid = Store.pcMidFlow(app).first()
        // The tunnel is used only when the mode is "public" and a PC id is stored; public mode
        // without an id falls back to the LAN address.
        return if (connMode == "public" && pcMid.isNotEmpty()) {
            // 复用配对页的信令连接；没有时新建并连接
            val sc = PairViewModel.getInstance(app).getSignalingClient()
                ?: SignalingClient(signalingUrl).also { it.connect() }
            // The address is empty here because requests go through the signaling client to pcMid,
            // not to a host.
            ApiClient("", token, sc, pcMid)
        } else {
            ApiClient(PairViewModel.normalizeAddr(pcAddr), token)
        }
    }

    // 拼接文件附件内容
    private fun buildAttachmentText(): String {
        // Attachments are joined with a blank line between them, for example two files give
        // "【附件：a】\n…\n\n【附件：b】\n…". The note field is not included.
        val atts = _state.value.attachments
        if (atts.isEmpty()) return ""
        return atts.joinToString("\n\n") { att ->
            "【附件：${att.name}】\n${att.content}"
        }
    }

    /**
     * Switching the collector keeps only one conversation's message flow feeding the list.
     */
    internal fun loadMessages(convId: String) {
        msgJob?.cancel()
        msgJob = viewModelScope.launch {
            val app = getApplication<Application>()
            Store.chatMessagesFlow(app, convId).collect { msgs ->
                if (_state.value.currentConvId == convId) {
                    _state.value = _state.value.copy(messages = msgs)
                }
            }
        }
    }

    /**
     * The loading flag is set synchronously, so the picker can show it before the coroutine
     * starts.
     */
    private fun loadTodos() {
        _state.value = _state.value.copy(todosLoading = true)
        viewModelScope.launch {
            val app = getApplication<Application>()
            val localQueue = Store.localTodoQueueFlow(app).first()
            val localUpdates = Store.todoUpdatesFlow(app).first()
            // Offline, the cached list is used. Online, a fetched list replaces the cache; if the
            // fetch returns null, the old cache is shown instead.
            val list = if (!_state.value.online) {
                Store.todoCacheFlow(app).first()
            } else {
                val api = buildApiClient()
                api.getTodosOrNull()?.also { Store.saveTodoCache(app, it) }
                    ?: Store.todoCacheFlow(app).first()
            }
            // The local queue and pending updates are read before the network call and published
            // together with the list in one state change.
            _state.value = _state.value.copy(todos = list, todoLocal = localQueue, todoPendingUpdates = localUpdates, todosLoading = false)
        }
    }

    /**
     * New conversations start with the default title; sendMessage later replaces it with the
     * opening question.
     */
    fun newConversation() {
        viewModelScope.launch {
            val app = getApplication<Application>()
            val now = System.currentTimeMillis()
            val id = UUID.randomUUID().toString()
            val conv = ChatConversation(id, "新对话", now, now)
            // The new conversation is prepended, so it becomes first in the list that init and
            // deleteConversation fall back to.
            val convs = listOf(conv) + _state.value.conversations
            Store.saveChatConversations(app, convs)
            _state.value = _state.value.copy(currentConvId = id)
            loadMessages(id)
        }
    }

    /**
     * Reselecting the open conversation is ignored, so its collector is not restarted.
     */
    fun switchConversation(id: String) {
        if (id == _state.value.currentConvId) return
        _state.value = _state.value.copy(currentConvId = id, showConvPicker = false)
        loadMessages(id)
    }

    /**
     * Both the list entry and the stored messages are removed. If the open conversation was
     * deleted, the first remaining one opens, or the screen is cleared when none remain.
     */
    fun deleteConversation(id: String) {
        viewModelScope.launch {
            val app = getApplication<Application>()
            val convs = _state.value.conversations.filter { it.id != id }
            Store.saveChatConversations(app, convs)
            Store.removeChatMessages(app, id)
            if (_state.value.currentConvId == id) {
                val next = convs.firstOrNull()
                if (next != null) {
                    _state.value = _state.value.copy(currentConvId = next.id)
                    loadMessages(next.id)
                } else {
                    _state.value = _state.value.copy(currentConvId = "", messages = emptyList())
                }
            }
        }
    }

    fun updateInput(v: String) { _state.value = _state.value.copy(input = v) }

    /**
     * The note is kept on the attachment, but buildAttachmentText sends only name and content.
     */
    fun addAttachment(name: String, content: String, note: String = "") {
        _state.value = _state.value.copy(attachments = _state.value.attachments + ChatAttachment(name, content, note))
    }
    fun removeAttachment(index: Int) {
        val list = _state.value.attachments.toMutableList()
        // An index outside the list is ignored without error.
        if (index in list.indices) { list.removeAt(index); _state.value = _state.value.copy(attachments = list) }
    }

    fun showTodoPicker(show: Boolean) {
        _state.value = _state.value.copy(showTodoPicker = show)
        if (show) loadTodos()
    }
    fun showConvPicker(show: Boolean) { _state.value = _state.value.copy(showConvPicker = show) }

    /**
     * Coming online is one of the two triggers for the one-time auto sync; the other is a config
     * emission.
     */
    fun setOnline(online: Boolean) {
        _state.value = _state.value.copy(online = online)
        if (online) maybeAutoSync()
    }

    fun selectTodoForChat(title: String, note: String, category: String = "", progresses: List<TodoProgress> = emptyList()) {
        // Only the category codes "work" and "life" get a label line; any other value adds no type
        // line.
        val catLabel = when {
            category == "work" -> "工作"
            category == "life" -> "生活"
            else -> ""
        }
        val catTag = if (catLabel.isNotEmpty()) "\n类型：$catLabel" else ""
        val progressInfo = if (progresses.isNotEmpty()) {
            "\n已有进展：\n" + progresses.mapIndexed { i, p ->
                val time = try {
                    // p.ts is multiplied by 1000, so it is taken as seconds; a formatting failure
                    // leaves an empty time in the parentheses.
                    SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(Date(p.ts * 1000))
                } catch (_: Exception) { "" }
                "进展${i + 1}（$time）：${p.text}"
            }.joinToString("\n")
        } else ""
        // With a blank note and no progress, the prompt is a single sentence. Otherwise it is
        // multi-line, and a blank note is shown as "（无）".
        val prompt = if (note.isBlank() && progressInfo.isEmpty())
            "我有一个待办事项「$title」，请帮我规划最高效的完成策略"
        else
            "我有一个待办事项如下，请帮我规划最高效的完成策略：\n标题：$title$catTag\n内容：${note.ifBlank { "（无）" }}$progressInfo"
        _state.value = _state.value.copy(input = prompt, showTodoPicker = false)
    }

    fun buildSummaryPrompt(rangeLabel: String, doneItems: List<Todo>, doingItems: List<Todo>) {
        val zh = listOf("零","一","二","三","四","五","六","七","八","九")
        // Traced examples: 7 gives 七, 10 gives 十, 15 gives 十五, 20 gives 二十, 34 gives 三十四, and 0 or
        // a negative number gives 零.
        fun cnNum(n: Int): String = when {
            n <= 0 -> "零"
            n < 10 -> zh[n]
            n == 10 -> "十"
            n < 20 -> "十${zh[n - 10]}"
            else -> {
                val tens = n / 10
                val units = n % 10
                "${zh[tens]}十${if (units > 0) zh[units] else ""}"
            }
        }
        fun render(t: Todo, active: Boolean, idx: Int): String {
            val status = if (active) "（进行中）" else "（已完成）"
            val lines = mutableListOf<String>()
            // Each item starts with its number, title and status, then adds its note and each
            // progress entry on separate lines.
            lines.add("${cnNum(idx)}、${t.title}$status：")
            if (t.note.isNotBlank()) lines.add("内容：${t.note.trim()}")
            t.progresses.forEachIndexed { i, p -> lines.add("进展${i + 1}：${p.text}") }
            return lines.joinToString("\n")
        }
        val doneLines = doneItems.mapIndexed { i, t -> render(t, false, i + 1) }
        // Numbering continues after the done items; with 3 done and 2 in progress, the in-progress
        // items are numbered 四 and 五.
        val activeLines = doingItems.mapIndexed { i, t -> render(t, true, doneItems.size + i + 1) }
        val prompt = buildString {
            append("以下是我${rangeLabel}的事项（含已完成与进行中有进展），请帮我做下阶段总结，重点突出个人成效、存在问题与计划安排。\n")
            append((doneLines + activeLines).joinToString("\n"))
        }
        _state.value = _state.value.copy(input = prompt, showTodoPicker = false)
    }

    /**
     * The flag is set first, so a request that has not yet stored its call cancels it as soon as
     * it is created. Only the direct HTTP paths register currentCall.
     */
    fun stopStreaming() {
        stopRequested = true
        currentCall?.cancel()
    }

    /**
     * Validates input and config on the caller's thread, then does the conversation setup, request
     * and save inside one coroutine.
     */
    fun sendMessage() {
        val s = _state.value
        val text = s.input.trim()
        // Blank input is ignored, and so is a second send while an answer is still streaming.
        if (text.isEmpty() || s.streaming) return
        val config = s.selectedConfig
        if (config == null) {
            _state.value = s.copy(errorMessage = "暂无可用模型，请在「我的 - 模型配置」中添加，或连接电脑后自动同步")
            return
        }
        // 官方模型需连接电脑后使用；离线时不可用
        if (config.source == "builtin" && !s.online) {
            _state.value = s.copy(errorMessage = "星桥官方模型需连接电脑后使用，请先连接电脑（自定义模型可离线直连）")
            return
        }

        viewModelScope.launch {
            val app = getApplication<Application>()
            // A conversation is created lazily on the first send when none is open.
            var convId = s.currentConvId
            if (convId.isEmpty()) {
                val createdAt = System.currentTimeMillis()
                convId = UUID.randomUUID().toString()
                val conv = ChatConversation(convId, "新对话", createdAt, createdAt)
                val convs = listOf(conv) + s.conversations
                Store.saveChatConversations(app, convs)
                _state.value = _state.value.copy(currentConvId = convId)
                // 新会话不启动消息收集：其首个空快照会盖掉下面刚加入的提问与答案气泡
            }
            val now = System.currentTimeMillis()
            // Attachments go after the typed text; the title below is taken from the typed text
            // alone.
            val att = buildAttachmentText()
            val finalText = if (att.isBlank()) text else "$text\n\n$att"
            val userMsg = ChatMsg(UUID.randomUUID().toString(), "user", finalText, now)
            // The placeholder starts empty and carries the model name; the reader functions update
            // it by its id.
            val aiMsg = ChatMsg(UUID.randomUUID().toString(), "assistant", "", now, config.model)
            // msgs is the list as it stood at send time and is reused to build the final list.
            val msgs = _state.value.messages + userMsg + aiMsg

            // The input is cleared and the bubbles shown before the request starts, so the user
            // sees the question and an empty answer at once.
            _state.value = _state.value.copy(messages = msgs, streaming = true, input = "", attachments = emptyList(), errorMessage = null)
            // Any earlier stop is cleared so that it cannot cancel this new request.
            stopRequested = false

            // IO 线程阻塞读流；复用同一答案气泡挂载 reasoning / content
            val reasoning = StringBuilder()
            val content = StringBuilder()
            // Both request paths block on the IO dispatcher and return (userStopped, errMsg),
            // filling the two builders as text arrives.
            val (userStopped, errMsg) = withContext(Dispatchers.IO) {
                if (config.source == "builtin") {
                    performPcBuiltinChat(aiMsg, reasoning, content)
                } else {
                    performStreamRequest(config, aiMsg, reasoning, content)
                }
            }

            // An error wins over a stop. A stopped answer keeps its partial text or becomes
            // "（已停止）". A successful answer with no content is marked as reasoning-only or as
            // empty.
            val finalMsg = when {
                errMsg != null -> aiMsg.copy(content = errMsg, reasoning = reasoning.toString(), error = true)
                userStopped -> {
                    val c = content.toString()
                    aiMsg.copy(content = c.ifBlank { "（已停止）" }, reasoning = reasoning.toString(), error = false)
                }
                else -> {
                    var c = content.toString()
                    if (c.isBlank()) {
                        c = if (reasoning.isNotBlank()) "（模型仅返回思考内容，无正文）" else "（空回复）"
                    }
                    aiMsg.copy(content = c, reasoning = reasoning.toString(), error = false)
                }
            }
            // Replaces the trailing placeholder bubble added at send time with the final message.
            // Its content comes from the builders, and the list is this conversation's as sent,
            // even if another conversation was opened meanwhile.
            val newMsgs = msgs.dropLast(1) + finalMsg
            // 替换末尾答案气泡并结束流式状态；已切到别的会话时只结束流式状态
            _state.value = _state.value.let { it.copy(messages = if (it.currentConvId == convId) newMsgs else it.messages, streaming = false) }
            // 保存结果到本地（失败不影响内存状态）
            try {
                // The saved list is the send-time list plus the final answer, so stream updates
                // that were only in memory are not needed.
                Store.saveChatMessages(app, convId, newMsgs)
                // 更新会话标题与更新时间（新会话以首条提问起标题）
                val conv = _state.value.conversations.firstOrNull { it.id == convId }
                if (conv != null) {
                    // A title is set only while the conversation still has the default or a blank
                    // title, from the first 12 characters of the typed text; later sends keep it.
                    val title = if (conv.title != "新对话" && conv.title.isNotBlank()) conv.title else text.take(12)
                    // updatedAt is refreshed on every completed send, not only the first.
                    val convs = _state.value.conversations.map {
                        if (it.id == convId) it.copy(title = title, updatedAt = System.currentTimeMillis()) else it
                    }
                    Store.saveChatConversations(app, convs)
                }
            } catch (_: Exception) {
            }
        }
    }

    fun clearError() { _state.value = _state.value.copy(errorMessage = null) }
    fun clearMsg() { _state.value = _state.value.copy(message = null) }

    // ---- 模型配置管理 ----
    fun addConfig(name: String, apiUrl: String, apiKey: String, model: String) {
        viewModelScope.launch {
            val app = getApplication<Application>()
            val cfgs = _state.value.configs
            // A new config is marked as local and is selected only when it is the first config in
            // the list.
            val newCfg = ModelConfig(
                id = java.util.UUID.randomUUID().toString(),
                name = name.trim(),
                apiUrl = apiUrl.trim(),
                apiKey = apiKey.trim(),
                model = model.trim(),
                source = "local",
                selected = cfgs.isEmpty()  // 第一个自动选中
            )
            val updated = cfgs + newCfg
            // State is not touched here; the modelConfigsFlow collector in init publishes the
            // saved list.
            Store.saveModelConfigs(app, updated)
        }
    }

    fun updateConfig(config: ModelConfig) {
        viewModelScope.launch {
            val app = getApplication<Application>()
            // The entry with the matching id is replaced; an unknown id leaves the list unchanged.
            val updated = _state.value.configs.map { if (it.id == config.id) config else it }
            Store.saveModelConfigs(app, updated)
        }
    }

    fun removeConfig(id: String) {
        viewModelScope.launch {
            val app = getApplication<Application>()
            // Removing an unknown id saves the list unchanged.
            var updated = _state.value.configs.filter { it.id != id }
            // 删除后若已无选中项，自动选第一个
            if (updated.isNotEmpty() && updated.none { it.selected }) {
                updated = updated.mapIndexed { idx, item ->
                    if (idx == 0) item.copy(selected = true) else item
                }
            }
            Store.saveModelConfigs(app, updated)
        }
    }

    fun selectConfig(id: String) {
        viewModelScope.launch {
            val app = getApplication<Application>()
            // Exactly the config with the given id is marked selected; every other one is cleared,
            // including all of them when the id is absent.
            val updated = _state.value.configs.map {
                it.copy(selected = it.id == id)
            }
            Store.saveModelConfigs(app, updated)
        }
    }

    // 从电脑端同步模型配置列表（官方内置 + 自定义，电脑端部分每次刷新覆盖）
    fun syncFromPc(silent: Boolean = false) {
        // The syncing flag blocks a second sync until this one clears it on every exit path.
        if (_state.value.syncingModels) return
        _state.value = _state.value.copy(syncingModels = true)
        viewModelScope.launch {
            val app = getApplication<Application>()
            try {
                val api = buildApiClient()
                val data = api.getModelConfigs()
                // A null result ends the sync with a failure message, or with none when silent.
                if (data == null) {
                    _state.value = _state.value.copy(
                        syncingModels = false,
                        message = if (silent) null else "同步失败，请确认已连接电脑且电脑端为最新版本"
                    )
                    return@launch
                }
                // 保留本地自定义（source=local），官方内置（PC_BUILTIN_ID）+ 电脑端自定义(pc_ 前缀)每次刷新覆盖
                val cfgs = _state.value.configs
                // Only "local" configs survive; earlier "pc" and "builtin" entries are dropped and
                // rebuilt from the fresh PC data.
                val localCfgs = cfgs.filter { it.source == "local" }
                // Remote ids are stable ("pc_" plus the PC's id, or the built-in id), so the
                // previous selection is matched by id after the rebuild.
                val sel = cfgs.firstOrNull { it.selected }?.id
                val pcRemote = mutableListOf<ModelConfig>()
                if (data.builtinAvailable) {
                    pcRemote.add(ModelConfig(PC_BUILTIN_ID, "星桥官方模型", "", "", "xingqiaoai", "builtin", sel == PC_BUILTIN_ID))
                }
                pcRemote.addAll(data.customs.map {
                    ModelConfig("pc_${it.pcId}", it.name, it.apiUrl, it.apiKey, it.model, "pc", sel == "pc_${it.pcId}")
                })
                // 电脑端列表中没有选中项时，默认选其第一个
                val remoteList = if (pcRemote.isNotEmpty() && pcRemote.none { it.selected }) {
                    pcRemote.mapIndexed { idx, item -> if (idx == 0) item.copy(selected = true) else item }
                } else pcRemote
                // Local configs come first, then the PC entries; the collector in init publishes
                // the result.
                Store.saveModelConfigs(app, localCfgs + remoteList)
                _state.value = _state.value.copy(
                    syncingModels = false,
                    message = if (silent) null else "已同步 ${data.customs.size} 个电脑端模型" + if (data.builtinAvailable) " + 星桥官方模型" else ""
                )
            } catch (e: Exception) {
                // The exception text appears only for a non-silent sync.
                _state.value = _state.value.copy(syncingModels = false, message = if (silent) null else "同步失败：${e.message ?: "网络异常"}")
            }
        }
    }

    // ---- 模型连通性测试 ----
    fun testModelConfig(apiUrl: String, apiKey: String, model: String) {
        // A running test blocks another, and the old result is cleared before the new test starts.
        if (_state.value.testingModel) return
        _state.value = _state.value.copy(testingModel = true, modelTestResult = null)
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    // Sends a minimal non-streaming request with a single "hi" message to the
                    // entered model.
                    val bodyObj = JSONObject().apply {
                        put("model", model)
                        put("messages", JSONArray().put(JSONObject().put("role", "user").put("content", "hi")))
                        put("stream", false)
                    }
                    // normalizeApiUrl throws on a blank address; the catch below turns that into a
                    // failure text.
                    val reqBuilder = Request.Builder()
                        .url(normalizeApiUrl(apiUrl))
                        .header("Content-Type", "application/json")
                    if (apiKey.isNotBlank()) reqBuilder.header("Authorization", "Bearer $apiKey")
                    reqBuilder.method("POST", bodyObj.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                    // Success is judged only by the HTTP status; the response body is not read,
                    // and use closes it.
                    chatClient.newCall(reqBuilder.build()).execute().use { response ->
                        if (response.isSuccessful) "连接成功" else "连接失败（HTTP ${response.code}）"
                    }
                } catch (e: Exception) {
                    "连接失败：${e.message ?: "网络异常"}"
                }
            }
            _state.value = _state.value.copy(testingModel = false, modelTestResult = result)
        }
    }

    fun clearModelTestResult() { _state.value = _state.value.copy(modelTestResult = null) }

    // ---- 模型配置面板（ModelConfigSheet）调用的入口 ----
    /** Syncs the configs from the PC and reports the outcome in [ChatUiState.message]. */
    fun syncModels() = syncFromPc(silent = false)
    /**
     * These wrappers map the sheet's calls onto the id-based config methods above.
     */
    fun selectModelConfig(c: ModelConfig) = selectConfig(c.id)
    fun deleteModelConfig(c: ModelConfig) = removeConfig(c.id)
    fun addModelConfig(name: String, apiUrl: String, apiKey: String, model: String) = addConfig(name, apiUrl, apiKey, model)
    /** Saves the form's fields over [initial], keeping its id, source and selection. */
    fun editModelConfig(initial: ModelConfig, name: String, apiUrl: String, apiKey: String, model: String) =
        updateConfig(initial.copy(name = name, apiUrl = apiUrl, apiKey = apiKey, model = model))
    /** Tests the endpoint; the result ("连接成功" or the failure) lands in [ChatUiState.modelTestResult]. */
    fun modelTestApi(apiUrl: String, apiKey: String, model: String) = testModelConfig(apiUrl, apiKey, model)

    /**
     * Traced: an address that already contains "/chat/completions" is kept as is; "host/v1/" loses
     * its trailing slash and gets "/chat/completions"; a bare "host" gets "/v1/chat/completions".
     */
    private fun normalizeApiUrl(raw: String): String {
        val u = raw.trim()
        if (u.isBlank()) throw IllegalStateException("接口地址为空")
        if (u.contains("/chat/completions", ignoreCase = true)) return u
        val clean = u.trimEnd('/')
        return if (clean.endsWith("/v1")) "$clean/chat/completions" else "$clean/v1/chat/completions"
    }

    // PC 内置模型：public 模式经信令隧道 POST /api/chat/completions（stream:false，读 JSON{ok,content,reasoning}）；
    // 否则直连电脑端地址请求 stream:true，按通用响应解析
    internal suspend fun performPcBuiltinChat(
        aiMsg: ChatMsg,
        reasoning: StringBuilder,
        content: StringBuilder
    ): Pair<Boolean, String?> {
        var userStopped = false
        var errMsg: String? = null
        try {
            val app = getApplication<Application>()
            val connMode = Store.connModeFlow(app).first()
            // dropLast(1) removes the empty placeholder, so the new question is the last history
            // entry; up to 20 non-error, non-blank messages are sent.
            val history = _state.value.messages
                .dropLast(1)
                .filter { !it.error && it.content.isNotBlank() }
                .takeLast(20)
            val msgsJson = JSONArray(history.map { JSONObject().apply { put("role", it.role); put("content", it.content) } })
            // In public mode the answer comes back in one piece through the tunnel; the early
            // returns still run the finally block.
            if (connMode == "public") {
                val pcMid = Store.pcMidFlow(app).first()
                if (pcMid.isEmpty()) return Pair(false, "官方模型需连接电脑后使用，请先连接电脑")
                val signaling = PairViewModel.getInstance(app).getSignalingClient()
                    ?: return Pair(false, "公网通道未就绪，请稍后重试")
                // A signaling client that exists but is disconnected is reported as reconnecting
                // instead of being used.
                if (!signaling.connected) return Pair(false, "公网通道正在重连，请稍后重试")
                val token = Store.tokenFlow(app).first()
                val body = JSONObject().apply {
                    put("messages", msgsJson)
                    put("stream", false)
                }.toString()
                // The tunnel reply carries the HTTP status and the PC's response body as a string.
                val resp = signaling.tunnelRequest(pcMid, "POST", "/api/chat/completions", token, body)
                // A missing status reads as 0, which falls outside 200..299 and is reported as a
                // failure.
                val status = resp.optInt("status", 0)
                val respBody = resp.optString("body", "")
                if (status !in 200..299) {
                    errMsg = "官方模型请求失败（HTTP $status）"
                    return Pair(false, errMsg)
                }
                // body 是 PC 端的响应 JSON 字符串，解析后再取 content/reasoning
                val respObj = JSONObject(respBody)
                // The PC's own "ok" flag decides success; its "msg" field becomes the error text.
                if (!respObj.optBoolean("ok", false)) {
                    errMsg = respObj.optString("msg", "官方模型暂时不可用")
                    return Pair(false, errMsg)
                }
                val rc = respObj.optString("reasoning", "")
                val ct = respObj.optString("content", "")
                if (rc.isNotEmpty()) reasoning.append(rc)
                if (ct.isNotEmpty()) content.append(ct)
                // The answer bubble is filled once, with the full reasoning and content.
                updateStreamingMsg(aiMsg, content.toString(), reasoning.toString())
                return Pair(false, null)
            }
            val pcAddr = Store.pcAddrFlow(app).first()
            // A blank PC address stops the request before any network call is made.
            if (pcAddr.isBlank()) return Pair(false, "官方模型需连接电脑后使用，请先连接电脑")
            val token = Store.tokenFlow(app).first()
            // 局域网直连电脑端，请求 stream:true
            val bodyObj = JSONObject().apply {
                put("messages", msgsJson)
                put("stream", true)
                put("stream_options", JSONObject().put("include_usage", true))
            }
            val reqBuilder = Request.Builder()
                .url(PairViewModel.normalizeAddr(pcAddr) + "/api/chat/completions")
                .header("Content-Type", "application/json")
                .header("x-sync-token", token)
            reqBuilder.method("POST", bodyObj.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
            val request = reqBuilder.build()
            val call = chatClient.newCall(request)
            currentCall = call
            if (stopRequested) call.cancel()   // 发起即按下停止：立刻取消，不发请求
            val response = call.execute()
            if (response.isSuccessful) {
                // A successful response is streamed through readChatResponse and then closed by
                // use.
                errMsg = response.use { readChatResponse(it, aiMsg, reasoning, content) }
            } else {
                // The error body is cut to 300 characters; its "msg" field is preferred over the
                // plain HTTP status text.
                val body = try { response.body?.string()?.take(300) } catch (_: Exception) { null }
                val msg = try { JSONObject(body ?: "").optString("msg", "") } catch (_: Exception) { "" }
                errMsg = if (msg.isNotEmpty()) msg else "官方模型请求失败（HTTP ${response.code}）"
            }
        } catch (e: Exception) {
            // A cancelled call means the user stopped the request. The tunnel path never sets
            // currentCall, so any exception there is reported as an error.
            val call = currentCall
            if (call != null && call.isCanceled()) {
                userStopped = true
            } else {
                errMsg = "请求失败：${e.message ?: "网络异常"}"
            }
        } finally {
            // Clearing both fields here means a stop pressed after this point cannot affect the
            // next request.
            currentCall = null
            stopRequested = false
        }
        return Pair(userStopped, errMsg)
    }

    // 解析一次性 JSON：取 choices[0] 的 content / reasoning_content（或 reasoning）
    private fun parseFullJson(body: String): Pair<String, String>? {
        // Returns null when the text is not JSON, has no choices[0], or has neither content nor
        // reasoning.
        return try {
            val obj = JSONObject(body)
            val choice = obj.optJSONArray("choices")?.optJSONObject(0) ?: return null
            // 兼容 choices[0].message / choices[0].text 两种结构
            val message = choice.optJSONObject("message")
            // When message exists, its content is used (empty if absent); otherwise
            // choices[0].text is read.
            val ct = message?.optString("content", "") ?: choice.optString("text", "")
            // reasoning_content is preferred; an empty one falls back to reasoning, and a missing
            // message gives "".
            val rc = message?.optString("reasoning_content", "")?.takeIf { it.isNotEmpty() } ?: message?.optString("reasoning", "") ?: ""
            if (ct.isNotBlank() || rc.isNotBlank()) Pair(ct, rc) else null
        } catch (_: Exception) { null }
    }

    // 调用 chat/completions，流式 SSE 解析；复用同一答案气泡挂载 reasoning / content
    // 返回 Pair(userStopped, errMsg)：userStopped=true 表示用户主动停止（已保留已收到部分）
    internal fun performStreamRequest(
        config: ModelConfig,
        aiMsg: ChatMsg,
        reasoning: StringBuilder,
        content: StringBuilder
    ): Pair<Boolean, String?> {
        var userStopped = false
        var errMsg: String? = null
        try {
            // 取最近 20 条历史作为上下文（排除末尾占位气泡、错误与空消息）
            val history = _state.value.messages
                .dropLast(1)
                .filter { !it.error && it.content.isNotBlank() }
                .takeLast(20)
            val msgsJson = JSONArray(history.map { JSONObject().apply { put("role", it.role); put("content", it.content) } })
            val bodyObj = JSONObject().apply {
                put("model", config.model)
                put("messages", msgsJson)
                put("stream", true)
                put("stream_options", JSONObject().put("include_usage", true))
            }
            // A blank address throws here before currentCall is set, so the catch reports it as an
            // error, not as a stop.
            val urlStr = normalizeApiUrl(config.apiUrl)
            val reqBuilder = Request.Builder()
                .url(urlStr)
                .header("Content-Type", "application/json")
            // The Authorization header is sent only when a key is entered, so keyless local
            // endpoints work.
            if (config.apiKey.isNotBlank()) reqBuilder.header("Authorization", "Bearer ${config.apiKey}")
            reqBuilder.method("POST", bodyObj.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
            val request = reqBuilder.build()
            val call = chatClient.newCall(request)
            currentCall = call
            if (stopRequested) call.cancel()   // 发起即按下停止：立刻取消，不发请求
            val response = call.execute()
            if (response.isSuccessful) {
                errMsg = response.use { readChatResponse(it, aiMsg, reasoning, content) }
            } else {
                val body = try { response.body?.string()?.take(300) } catch (_: Exception) { null }
                // The HTTP code is followed by up to 300 characters of the error body when it is
                // not blank.
                errMsg = "请求失败（HTTP ${response.code}）" + if (body.isNullOrBlank()) "" else "：${body}"
            }
        } catch (e: Exception) {
            val call = currentCall
            // Cancellation through stopStreaming makes execute or the stream read throw; the
            // partial text already in the builders is kept.
            if (call != null && call.isCanceled()) {
                userStopped = true   // 用户主动停止，非网络异常
            } else {
                errMsg = "请求失败：${e.message ?: "网络异常"}"
            }
        } finally {
            currentCall = null
            stopRequested = false
        }
        return Pair(userStopped, errMsg)
    }

    // 读取聊天响应：JSON 响应按整包解析；否则逐行解析 SSE `data:` 帧，把 delta 的思考内容与正文
    // 增量追加到 reasoning / content 并即时刷新同一答案气泡 aiMsg。
    // 未分帧的 JSON 行会被收集，流中未得到任何内容时按整包 JSON 解析。
    // 返回错误文案（null=成功）；读流异常（含请求被取消）原样向上抛，由调用方判定是否为用户停止。
    @Throws(IOException::class)
    private fun readChatResponse(
        response: Response,
        aiMsg: ChatMsg,
        reasoning: StringBuilder,
        content: StringBuilder
    ): String? {
        // The Content-Type header chooses between whole-JSON parsing and line-by-line SSE reading.
        val contentType = response.header("Content-Type") ?: ""
        val body = response.body
        // 非流式整包 JSON
        if (contentType.contains("application/json", ignoreCase = true)) {
            val text = body?.string() ?: ""
            val full = parseFullJson(text)
            if (full != null) {
                content.append(full.first)
                reasoning.append(full.second)
                return null
            }
            // When the JSON has no choices, its "msg" field is used, or else the first 120
            // characters of the body.
            val m = try { JSONObject(text).optString("msg", "") } catch (_: Exception) { "" }
            return if (m.isNotEmpty()) m else "响应格式异常：${text.take(120)}"
        }
        if (body == null) throw IllegalStateException("空响应")
        // Lines are read through an 8 KB buffer, so each SSE frame is handled as soon as its line
        // ends.
        val reader = BufferedReader(body.charStream(), 8 * 1024)
        var line: String? = null
        var sawData = false
        val fallback = StringBuilder()
        while (reader.readLine().also { line = it } != null) {
            val l = line!!.trim()
            if (!l.startsWith("data:")) {
                // 未走分帧的行，收集一段作整包回退；一旦已见分帧则不再收集
                if (!sawData && l.startsWith("{") && fallback.length < 64 * 1024) fallback.append(l)
                continue
            }
            // For example, "data: {…}" gives the JSON text after the prefix.
            val json = l.removePrefix("data:").trim()
            // The "[DONE]" sentinel ends reading even if the connection stays open.
            if (json == "[DONE]") break
            // Frames that are not JSON are skipped without ending the stream.
            val obj = try { JSONObject(json) } catch (_: Exception) { continue }
            try {
                val delta = obj.optJSONArray("choices")?.optJSONObject(0)?.optJSONObject("delta")
                // 思考内容：reasoning_content 优先，回退 reasoning
                val rc = delta?.optString("reasoning_content", "")?.takeIf { it.isNotEmpty() }
                    ?: delta?.optString("reasoning", "")?.takeIf { it.isNotEmpty() }
                    ?: ""
                // Each non-empty piece is appended and pushed to the bubble at once, so the UI
                // follows the stream piece by piece.
                if (rc.isNotEmpty()) {
                    reasoning.append(rc)
                    updateStreamingMsg(aiMsg, content.toString(), reasoning.toString())
                }
                val contentPart = delta?.optString("content", "") ?: ""
                if (contentPart.isNotEmpty()) {
                    content.append(contentPart)
                    updateStreamingMsg(aiMsg, content.toString(), reasoning.toString())
                }
            } catch (_: Exception) {
            }
            // Any frame that parsed as JSON counts, including one with no delta, such as a
            // usage-only frame requested through include_usage.
            sawData = true
        }
        // 流中未得到任何内容却积累了 JSON 文本：按整包 JSON 解析
        if (content.isBlank() && reasoning.isBlank() && fallback.isNotBlank()) {
            val full = parseFullJson(fallback.toString())
            if (full != null) { content.append(full.first); reasoning.append(full.second) }
        }
        // Success is returned even when nothing was read; sendMessage then shows the empty-reply
        // text.
        return null
    }

    // 把当前累积内容刷进列表中的流式答案气泡（仅在它仍是末尾消息时生效，避免错位）
    private fun updateStreamingMsg(aiMsg: ChatMsg, content: String, reasoning: String) {
        // This is called from the IO thread. The update applies only while the placeholder is
        // still the last message, so a conversation switch or another list change makes it a
        // no-op.
        val list = _state.value.messages
        val last = list.lastOrNull()
        if (last != null && last.id == aiMsg.id) {
            _state.value = _state.value.copy(messages = list.dropLast(1) + aiMsg.copy(content = content, reasoning = reasoning))
        }
    }
}
