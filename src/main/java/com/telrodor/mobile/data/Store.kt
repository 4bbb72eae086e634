package com.telrodor.mobile.data

import android.content.Context

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.telrodor.mobile.network.Todo

import json.JsonArr
import json.JsonObj

import kotlinx.coroutines.flow.map

object Store {
    private val KEY_TOKEN = stringPreferencesKey("sync_token")
    private val KEY_PC_ADDR = stringPreferencesKey("pc_addr")
    private val KEY_DEVICE_NAME = stringPreferencesKey("device_name")
    private val KEY_DEVICE_ID = stringPreferencesKey("device_id")
    private val KEY_BACKUP_HISTORY = stringPreferencesKey("backup_history")
    private val KEY_CONN_HISTORY = stringPreferencesKey("conn_history")
    private val KEY_SAF_TREE_URI = stringPreferencesKey("saf_tree_uri")
    private val KEY_MODEL_CONFIGS = stringPreferencesKey("model_configs")
    private val KEY_CHAT_CONVS = stringPreferencesKey("chat_convs")
    /**
     * Each conversation's messages live under their own key. Dropping a conversation from the
     * saved list leaves its messages stored until removeChatMessages is called with the same
     * convId.
     */
    private fun chatMsgsKey(convId: String) = stringPreferencesKey("chat_msgs_$convId")
    private val KEY_TODO_QUEUE = stringPreferencesKey("todo_queue")
    private val KEY_TODO_CACHE = stringPreferencesKey("todo_cache")
    private val KEY_TODO_REMIND_FIRED = stringPreferencesKey("todo_remind_fired")
    private val KEY_TODO_UPDATES = stringPreferencesKey("todo_updates")
    private val KEY_TRANS_HISTORY = stringPreferencesKey("trans_history")
    private val KEY_CONN_MODE = stringPreferencesKey("conn_mode")
    private val KEY_SIG_URL = stringPreferencesKey("sig_url")       // 网际互联信令服务地址
    private val KEY_PC_MID = stringPreferencesKey("pc_mid")         // PC 的网际互联 midcode

    fun tokenFlow(ctx: Context) = ctx.dataStore.data.map { it[KEY_TOKEN] }
    fun pcAddrFlow(ctx: Context) = ctx.dataStore.data.map { it[KEY_PC_ADDR] }
    fun deviceNameFlow(ctx: Context) = ctx.dataStore.data.map { it[KEY_DEVICE_NAME] }
    fun deviceIdFlow(ctx: Context) = ctx.dataStore.data.map { it[KEY_DEVICE_ID] }
    fun connModeFlow(ctx: Context) = ctx.dataStore.data.map { it[KEY_CONN_MODE] }
    fun sigUrlFlow(ctx: Context) = ctx.dataStore.data.map { it[KEY_SIG_URL] }
    fun pcMidFlow(ctx: Context) = ctx.dataStore.data.map { it[KEY_PC_MID] }
    /**
     * A missing key and unparseable stored JSON both give an empty list. A field missing from a
     * stored object falls back to the default written below.
     */
    fun backupHistoryFlow(ctx: Context) = ctx.dataStore.data.map { prefs ->
        prefs[KEY_BACKUP_HISTORY]?.let { raw ->
            val arr = runCatching { JsonArr(raw) }.getOrDefault(JsonArr())
            (0 until arr.length()).map { i ->
                val o = arr.getObject(i)
                // A srcMtime of -1 means no modification time was stored. The type defaults to
                // "照片".
                BackupRecord(
                    name = o.optString("name", ""),
                    type = o.optString("type", "照片"),
                    size = o.optString("size", ""),
                    time = o.optString("time", ""),
                    uploaded = o.optBoolean("uploaded", false),
                    srcUri = o.optString("srcUri", ""),
                    srcPath = o.optString("srcPath", ""),
                    srcMtime = o.optLong("srcMtime", -1L),
                    deleted = o.optBoolean("deleted", false)
                )
            }
        } ?: emptyList()
    }

    /**
     * All seven fields are written in one edit, so readers never see a new address paired with an
     * old token. The defaults store sigUrl and pcMid as empty strings rather than removing them.
     */
    suspend fun saveConnection(
        ctx: Context,
        pcAddr: String, deviceName: String, deviceId: String, token: String,
        connMode: String = "lan", sigUrl: String = "", pcMid: String = ""
    ) {
        ctx.dataStore.edit {
            it[KEY_PC_ADDR] = pcAddr
            it[KEY_DEVICE_NAME] = deviceName
            it[KEY_DEVICE_ID] = deviceId
            it[KEY_TOKEN] = token
            it[KEY_CONN_MODE] = connMode
            it[KEY_SIG_URL] = sigUrl
            it[KEY_PC_MID] = pcMid
        }
    }

    /**
     * This removes exactly the keys saveConnection writes. A key added there must be added here
     * too, or it survives a disconnect.
     */
    suspend fun clearConnection(ctx: Context) {
        ctx.dataStore.edit {
            it.remove(KEY_PC_ADDR)
            it.remove(KEY_DEVICE_NAME)
            it.remove(KEY_DEVICE_ID)
            it.remove(KEY_TOKEN)
            it.remove(KEY_CONN_MODE)
            it.remove(KEY_SIG_URL)
            it.remove(KEY_PC_MID)
        }
    }

    /** 新记录放在最前，去掉同名旧记录，最多保留 200 条 */
    suspend fun addBackupRecord(ctx: Context, record: BackupRecord) {
        // If the stored history cannot be parsed, it is replaced by an empty array, so this write
        // drops every earlier record instead of failing the edit.
        ctx.dataStore.edit { prefs ->
            val arr = try { JsonArr(prefs[KEY_BACKUP_HISTORY] ?: "[]") } catch (e: Exception) { JsonArr() }
            val newArr = JsonArr()
            newArr.put(JsonObj().apply {
                put("name", record.name); put("type", record.type); put("size", record.size)
                put("time", record.time); put("uploaded", record.uploaded)
                put("srcUri", record.srcUri); put("srcPath", record.srcPath); put("srcMtime", record.srcMtime)
                put("deleted", record.deleted)
            })
            for (i in 0 until arr.length()) {
                // The cap is checked before each old record is copied. That keeps the new record
                // plus at most 199 older ones, and later records are cut even when they are not
                // duplicates.
                if (newArr.length() >= 200) break
                val o = arr.getObject(i)
                // An older record with the same name is dropped, so backing up a file again moves
                // it to the front instead of listing it twice.
                if (o.optString("name", "") != record.name) newArr.put(o)
            }
            prefs[KEY_BACKUP_HISTORY] = newArr.toString()
        }
    }

    /**
     * This overwrites the whole history exactly as given. Neither the 200-entry cap nor
     * de-duplication by name is applied here.
     */
    suspend fun replaceBackupRecords(ctx: Context, records: List<BackupRecord>) {
        ctx.dataStore.edit { prefs ->
            val arr = JsonArr()
            records.forEach { r ->
                arr.put(JsonObj().apply {
                    put("name", r.name); put("type", r.type); put("size", r.size)
                    put("time", r.time); put("uploaded", r.uploaded)
                    put("srcUri", r.srcUri); put("srcPath", r.srcPath); put("srcMtime", r.srcMtime)
                    put("deleted", r.deleted)
                })
            }
            prefs[KEY_BACKUP_HISTORY] = arr.toString()
        }
    }

    suspend fun clearBackupHistory(ctx: Context) {
        ctx.dataStore.edit { it.remove(KEY_BACKUP_HISTORY) }
    }

    fun historyFlow(ctx: Context) = ctx.dataStore.data.map { it[KEY_CONN_HISTORY] }

    /** 新记录放在最前，去掉同地址旧记录，最多保留 5 条 */
    suspend fun addHistory(ctx: Context, pcAddr: String, deviceName: String, token: String) {
        ctx.dataStore.edit { prefs ->
            val arr = try { JsonArr(prefs[KEY_CONN_HISTORY] ?: "[]") } catch (e: Exception) { JsonArr() }
            val newArr = JsonArr()
            // lastTime is stored in whole seconds, e.g. 12,345 ms is stored as 12.
            newArr.put(JsonObj().apply {
                put("pcAddr", pcAddr); put("deviceName", deviceName); put("token", token)
                put("lastTime", System.currentTimeMillis() / 1000)
            })
            for (i in 0 until arr.length()) {
                val o = arr.getObject(i)
                // Copying stops once 5 entries are held, counting the new one, so at most 4 older
                // addresses survive.
                if (newArr.length() >= 5) break
                if (o.optString("pcAddr", "") != pcAddr) newArr.put(o)
            }
            prefs[KEY_CONN_HISTORY] = newArr.toString()
        }
    }

    suspend fun clearHistory(ctx: Context) {
        ctx.dataStore.edit { it.remove(KEY_CONN_HISTORY) }
    }

    fun safTreeUriFlow(ctx: Context) = ctx.dataStore.data.map { it[KEY_SAF_TREE_URI] }

    suspend fun saveSafTreeUri(ctx: Context, uri: String) {
        ctx.dataStore.edit { it[KEY_SAF_TREE_URI] = uri }
    }

    suspend fun clearSafTreeUri(ctx: Context) {
        ctx.dataStore.edit { it.remove(KEY_SAF_TREE_URI) }
    }

    /** 给一批备份记录打 deleted 标记。按 name 或 srcUri 匹配 */
    suspend fun markBackupRecordsDeleted(ctx: Context, keys: Set<String>) {
        // An empty key set returns before any edit transaction runs.
        if (keys.isEmpty()) return
        ctx.dataStore.edit { prefs ->
            val raw = prefs[KEY_BACKUP_HISTORY]
            val arr = runCatching { JsonArr(raw ?: "[]") }.getOrDefault(JsonArr())
            val out = JsonArr()
            for (i in 0 until arr.length()) {
                val o = arr.getObject(i)
                val name = o.optString("name", "")
                val uri = o.optString("srcUri", "")
                // Empty names or URIs never count as a match, so an empty string in keys cannot
                // hit records that lack either field. A record hits if either its name or its
                // srcUri is in keys. Hits stay in place with deleted set to true.
                val hit = (name.isNotEmpty() && name in keys) || (uri.isNotEmpty() && uri in keys)
                if (hit) o.put("deleted", true)
                out.put(o)
            }
            prefs[KEY_BACKUP_HISTORY] = out.toString()
        }
    }

    /** 删除一批备份记录（从备份列表移除，不改手机文件）。按 name 或 srcUri 匹配 */
    suspend fun removeBackupRecords(ctx: Context, keys: Set<String>) {
        if (keys.isEmpty()) return
        ctx.dataStore.edit { prefs ->
            val raw = prefs[KEY_BACKUP_HISTORY]
            val arr = runCatching { JsonArr(raw ?: "[]") }.getOrDefault(JsonArr())
            val out = JsonArr()
            for (i in 0 until arr.length()) {
                val o = arr.getObject(i)
                val name = o.optString("name", "")
                val uri = o.optString("srcUri", "")
                val hit = (name.isNotEmpty() && name in keys) || (uri.isNotEmpty() && uri in keys)
                // Matching is the same as in markBackupRecordsDeleted, but hits are left out of
                // the output instead of being flagged.
                if (!hit) out.put(o)
            }
            prefs[KEY_BACKUP_HISTORY] = out.toString()
        }
    }

    // ===== 模型配置 =====
    fun modelConfigsFlow(ctx: Context) = ctx.dataStore.data.map { prefs ->
        prefs[KEY_MODEL_CONFIGS]?.let { raw ->
            val arr = runCatching { JsonArr(raw) }.getOrDefault(JsonArr())
            (0 until arr.length()).map { i ->
                val o = arr.getObject(i)
                ModelConfig(
                    id = o.optString("id", ""),
                    name = o.optString("name", ""),
                    baseUrl = o.optString("baseUrl", ""),
                    apiKey = o.optString("apiKey", ""),
                    modelName = o.optString("modelName", ""),
                    isDefault = o.optBoolean("isDefault", false)
                )
            }
        } ?: emptyList()
    }

    suspend fun saveModelConfigs(ctx: Context, configs: List<ModelConfig>) {
        ctx.dataStore.edit { prefs ->
            val arr = JsonArr()
            configs.forEach { c ->
                arr.put(JsonObj().apply {
                    put("id", c.id); put("name", c.name); put("baseUrl", c.baseUrl)
                    put("apiKey", c.apiKey); put("modelName", c.modelName); put("isDefault", c.isDefault)
                })
            }
            prefs[KEY_MODEL_CONFIGS] = arr.toString()
        }
    }

    // ===== 待发送队列 =====
    fun localTodoQueueFlow(ctx: Context) = ctx.dataStore.data.map { prefs ->
        prefs[KEY_TODO_QUEUE]?.let { raw ->
            val arr = runCatching { JsonArr(raw) }.getOrDefault(JsonArr())
            (0 until arr.length()).map { i ->
                val o = arr.getObject(i)
                LocalTodo(o.optString("id", ""), o.optLong("createdAt", 0L),
                    o.optBoolean("sent", false), parseTodoFromJson(o.getOrNull("todo")))
            }
        } ?: emptyList()
    }

    suspend fun addLocalTodo(ctx: Context, todo: LocalTodo) {
        ctx.dataStore.edit { prefs ->
            val raw = prefs[KEY_TODO_QUEUE]
            val arr = runCatching { JsonArr(raw ?: "[]") }.getOrDefault(JsonArr())
            arr.put(todo.toJson())
            prefs[KEY_TODO_QUEUE] = arr.toString()
        }
    }

    suspend fun updateLocalTodo(ctx: Context, todo: LocalTodo) {
        ctx.dataStore.edit { prefs ->
            val raw = prefs[KEY_TODO_QUEUE]
            val arr = runCatching { JsonArr(raw ?: "[]") }.getOrDefault(JsonArr())
            val out = JsonArr()
            for (i in 0 until arr.length()) {
                val o = arr.getObject(i)
                // Every entry with a matching id is replaced in place. If none matches, nothing is
                // added.
                if (o.optString("id", "") == todo.id) out.put(todo.toJson()) else out.put(o)
            }
            prefs[KEY_TODO_QUEUE] = out.toString()
        }
    }

    suspend fun removeLocalTodos(ctx: Context, ids: Set<String>) {
        if (ids.isEmpty()) return
        ctx.dataStore.edit { prefs ->
            val raw = prefs[KEY_TODO_QUEUE]
            val arr = runCatching { JsonArr(raw ?: "[]") }.getOrDefault(JsonArr())
            val out = JsonArr()
            for (i in 0 until arr.length()) {
                val o = arr.getObject(i)
                if (o.optString("id", "") !in ids) out.put(o)
            }
            prefs[KEY_TODO_QUEUE] = out.toString()
        }
    }

    // ===== 已同步 todo 缓存 =====
    fun todoCacheFlow(ctx: Context) = ctx.dataStore.data.map { prefs ->
        prefs[KEY_TODO_CACHE]?.let { raw ->
            val arr = runCatching { JsonArr(raw) }.getOrDefault(JsonArr())
            (0 until arr.length()).mapNotNull { i -> arr.getObject(i).let { parseTodoFromJson(it) } }
        } ?: emptyList()
    }

    suspend fun saveTodoCache(ctx: Context, todos: List<Todo>) {
        ctx.dataStore.edit { prefs ->
            val arr = JsonArr()
            todos.forEach { arr.put(encodeTodo(it)) }
            prefs[KEY_TODO_CACHE] = arr.toString()
        }
    }

    suspend fun updateTodoCacheItem(ctx: Context, todo: Todo) {
        ctx.dataStore.edit { prefs ->
            val raw = prefs[KEY_TODO_CACHE]
            val arr = runCatching { JsonArr(raw ?: "[]") }.getOrDefault(JsonArr())
            val out = JsonArr()
            for (i in 0 until arr.length()) {
                val o = arr.getObject(i)
                if (o.optString("id", "") == todo.id) out.put(encodeTodo(todo)) else out.put(o)
            }
            prefs[KEY_TODO_CACHE] = out.toString()
        }
    }

    // ===== 已触发截止提醒的待办 id =====
    fun todoRemindFiredFlow(ctx: Context) = ctx.dataStore.data.map { prefs ->
        prefs[KEY_TODO_REMIND_FIRED]?.let { raw ->
            val arr = runCatching { JsonArr(raw) }.getOrDefault(JsonArr())
            (0 until arr.length()).mapNotNull { i -> arr.getOrNull(i) as? String }.toSet()
        } ?: emptySet()
    }

    suspend fun addTodoRemindFired(ctx: Context, ids: List<String>) {
        if (ids.isEmpty()) return
        ctx.dataStore.edit { prefs ->
            val raw = prefs[KEY_TODO_REMIND_FIRED]
            val existing = runCatching { JsonArr(raw ?: "[]") }.getOrDefault(JsonArr())
            // A hash set merges old and new ids without duplicates, but the stored order is not
            // kept. Non-string entries in the old array are dropped on rewrite.
            val set = hashSetOf<String>()
            (0 until existing.length()).forEach { i -> (existing.getOrNull(i) as? String)?.let { set.add(it) } }
            set.addAll(ids)
            val arr = JsonArr()
            set.forEach { arr.put(it) }
            prefs[KEY_TODO_REMIND_FIRED] = arr.toString()
        }
    }

    // ===== 待同步的 todo 更新 =====
    fun todoUpdatesFlow(ctx: Context) = ctx.dataStore.data.map { prefs ->
        prefs[KEY_TODO_UPDATES]?.let { raw ->
            val arr = runCatching { JsonArr(raw) }.getOrDefault(JsonArr())
            (0 until arr.length()).map { i -> parsePendingUpdate(arr.getObject(i)) }
        } ?: emptyList()
    }

    suspend fun addTodoUpdate(ctx: Context, u: PendingTodoUpdate) {
        ctx.dataStore.edit { prefs ->
            val raw = prefs[KEY_TODO_UPDATES]
            val arr = runCatching { JsonArr(raw ?: "[]") }.getOrDefault(JsonArr())
            // 合并：同 pcId 且同 baseUpdatedAt 视为同一基准，覆盖更新；否则追加
            val out = JsonArr()
            // Each stored entry matching both pcId and baseUpdatedAt is replaced by u at its
            // position. u is appended only when nothing matched, so a later edit against the same
            // base overwrites instead of queueing.
            var replaced = false
            for (i in 0 until arr.length()) {
                val o = arr.getObject(i)
                if (o.optString("pcId", "") == u.pcId &&
                    o.optString("baseUpdatedAt", "") == u.baseUpdatedAt
                ) {
                    out.put(encodeTodoUpdate(u)); replaced = true
                } else out.put(o)
            }
            if (!replaced) out.put(encodeTodoUpdate(u))
            prefs[KEY_TODO_UPDATES] = out.toString()
        }
    }

    suspend fun removeTodoUpdates(ctx: Context, ids: Set<Long>) {
        if (ids.isEmpty()) return
        ctx.dataStore.edit { prefs ->
            val raw = prefs[KEY_TODO_UPDATES]
            val arr = runCatching { JsonArr(raw ?: "[]") }.getOrDefault(JsonArr())
            val out = JsonArr()
            for (i in 0 until arr.length()) {
                val o = arr.getObject(i)
                // An entry without a localId reads as 0 and is removed only when ids contains 0.
                if (o.optLong("localId", 0L) !in ids) out.put(o)
            }
            prefs[KEY_TODO_UPDATES] = out.toString()
        }
    }

    private fun encodeTodoUpdate(u: PendingTodoUpdate) = JsonObj().apply {
        put("pcId", u.pcId); put("baseUpdatedAt", u.baseUpdatedAt)
        put("editedAt", u.editedAt)
        put("title", u.title); put("status", u.status); put("priority", u.priority)
        put("dueDate", u.dueDate); put("note", u.note); put("category", u.category)
        put("progress", u.progress); put("deleteTodoIntent", u.deleteTodoIntent)
        put("deleteProgresses", u.deleteProgresses); put("editProgresses", u.editProgresses)
    }

    /** 合并两个进度操作数组：按 ts 去重，后者覆盖前者；无法解析的数组跳过 */
    private fun mergeProgressOpArray(first: String, second: String): String {
        val out = JsonArr()
        // LinkedHashMap keeps the position where a ts was first seen, while a later entry with
        // that ts replaces the value. For example, first [{ts:1,a},{ts:2,b}] and second [{ts:1,c}]
        // give [{ts:1,c},{ts:2,b}]. Entries without ts all share key 0, so only the last of them
        // survives.
        val byTs = LinkedHashMap<Long, JsonObj>()
        for (raw in listOf(first, second)) {
            val arr = try { JsonArr(raw) } catch (e: Exception) { continue }
            for (i in 0 until arr.length()) {
                val o = arr.getObject(i)
                byTs[o.optLong("ts", 0L)] = o
            }
        }
        for (o in byTs.values) out.put(o)
        return out.toString()
    }

    private fun parsePendingUpdate(o: JsonObj) = PendingTodoUpdate(
        localId = o.optLong("localId", 0L),
        pcId = o.optString("pcId", ""),
        baseUpdatedAt = o.optString("baseUpdatedAt", ""),
        editedAt = o.optString("editedAt", ""),
        title = o.optString("title", ""),
        status = o.optString("status", ""),
        priority = o.optString("priority", ""),
        dueDate = o.optString("dueDate", ""),
        note = o.optString("note", ""),
        category = o.optString("category", ""),
        progress = o.optString("progress", ""),
        deleteTodoIntent = o.optBoolean("deleteTodoIntent", false),
        deleteProgresses = o.optJSONArray("deleteProgresses")?.let { a ->
            (0 until a.length()).map { a.getJSONObject(it).optString("id", "") }.filter { it.isNotEmpty() }
        } ?: emptyList(),
        editProgresses = ((o.getOrNull("editProgresses") as? JsonArr)?.items ?: emptyList()).mapNotNull { any ->
            val po = any as? JsonObj ?: return@mapNotNull null
            // Edit patches without a non-empty id are dropped, as are array items that are not
            // objects. deleteProgresses likewise keeps only non-empty ids.
            val pid = po.optString("id", ""); if (pid.isEmpty()) return@mapNotNull null
            ProgressPatch(pid, po.optStr("text"), po.optStr("date"))
        }
    )

    /**
     * The stored value is an opaque string whose format is whatever the caller passes to
     * saveTransHistory.
     */
    fun transHistoryFlow(ctx: Context) = ctx.dataStore.data.map { it[KEY_TRANS_HISTORY] }
    suspend fun saveTransHistory(ctx: Context, jsonStr: String) {
        ctx.dataStore.edit { it[KEY_TRANS_HISTORY] = jsonStr }
    }
    suspend fun clearTransHistory(ctx: Context) {
        ctx.dataStore.edit { it.remove(KEY_TRANS_HISTORY) }
    }

    // ===== 会话列表（聊天）=====
    fun chatConversationsFlow(ctx: Context) = ctx.dataStore.data.map { prefs ->
        prefs[KEY_CHAT_CONVS]?.let { raw ->
            val arr = runCatching { JsonArr(raw) }.getOrDefault(JsonArr())
            (0 until arr.length()).map { i ->
                val o = arr.getObject(i)
                ChatConversation(o.optString("convId", ""), o.optString("title", ""),
                    o.optString("createdAt", ""), o.optString("updatedAt", ""))
            }
        } ?: emptyList()
    }

    suspend fun saveChatConversations(ctx: Context, convs: List<ChatConversation>) {
        ctx.dataStore.edit { prefs ->
            val arr = JsonArr()
            convs.forEach { c ->
                arr.put(JsonObj().apply {
                    put("convId", c.convId); put("title", c.title)
                    put("createdAt", c.createdAt); put("updatedAt", c.updatedAt)
                })
            }
            prefs[KEY_CHAT_CONVS] = arr.toString()
        }
    }

    // ===== 消息（按会话缓存）=====
    fun chatMessagesFlow(ctx: Context, convId: String) = ctx.dataStore.data.map { prefs ->
        prefs[chatMsgsKey(convId)]?.let { raw ->
            val arr = runCatching { JsonArr(raw) }.getOrDefault(JsonArr())
            (0 until arr.length()).map { i ->
                val o = arr.getObject(i)
                // events is stored as a JSON string inside the message object, not as a nested
                // array, so it is parsed a second time here. An empty or unparseable string gives
                // no events.
                val evRaw = o.optString("events", "")
                val events = if (evRaw.isNullOrEmpty()) emptyList()
                else runCatching {
                    val ea = JsonArr(evRaw)
                    (0 until ea.length()).map { e -> ea.getObject(e).optString("content", "") }
                }.getOrDefault(emptyList())
                // Any role other than "user" reads as BOT, and any msgType other than "tool_call"
                // reads as TEXT. These are the two values saveChatMessages writes for the other
                // cases.
                ChatMsg(
                    id = o.optString("id", ""),
                    role = if (o.optString("role", "") == "user") MsgRole.USER else MsgRole.BOT,
                    content = o.optString("content", ""),
                    timestamp = o.optString("timestamp", ""),
                    msgType = if (o.optString("msgType", "") == "tool_call") MsgType.TOOL_CALL else MsgType.TEXT,
                    events = events,
                )
            }
        } ?: emptyList()
    }

    suspend fun saveChatMessages(ctx: Context, convId: String, msgs: List<ChatMsg>) {
        ctx.dataStore.edit { prefs ->
            val arr = JsonArr()
            msgs.forEach { m ->
                arr.put(JsonObj().apply {
                    put("id", m.id)
                    put("role", if (m.role == MsgRole.USER) "user" else "bot")
                    put("content", m.content)
                    put("timestamp", m.timestamp)
                    put("msgType", if (m.msgType == MsgType.TOOL_CALL) "tool_call" else "text")
                    // Events are written as a string so they match the second parse in
                    // chatMessagesFlow. Each event string becomes {"content": e}.
                    put("events", JsonArr().apply { m.events.forEach { e -> put(JsonObj().apply { put("content", e) }) } }.toString())
                })
            }
            prefs[chatMsgsKey(convId)] = arr.toString()
        }
    }

    /**
     * Only this conversation's message key is removed. The conversation list is saved separately
     * through saveChatConversations.
     */
    suspend fun removeChatMessages(ctx: Context, convId: String) {
        ctx.dataStore.edit { it.remove(chatMsgsKey(convId)) }
    }

}
