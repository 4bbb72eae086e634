package com.telrodor.mobile.data

import android.content.Context

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.telrodor.mobile.network.Todo

import org.json.JSONArray
import org.json.JSONObject

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow

/**
 * The keys below all live in the same preferences store, so each name must stay distinct; renaming
 * one leaves the old value stored under the old name and unread.
 */
object Store {
    internal val KEY_TOKEN = stringPreferencesKey("sync_token")
    internal val KEY_PC_ADDR = stringPreferencesKey("pc_addr")
    internal val KEY_DEVICE_NAME = stringPreferencesKey("device_name")
    internal val KEY_DEVICE_ID = stringPreferencesKey("device_id")
    internal val KEY_BACKUP_HISTORY = stringPreferencesKey("backup_history")
    internal val KEY_CONN_HISTORY = stringPreferencesKey("conn_history")
    internal val KEY_SAF_TREE_URI = stringPreferencesKey("saf_tree_uri")
    internal val KEY_MODEL_CONFIGS = stringPreferencesKey("model_configs")
    internal val KEY_CHAT_CONVS = stringPreferencesKey("chat_convs")
    /**
     * Builds one key per conversation. For example, convId "abc" maps to chat_msgs_abc, so
     * saveChatMessages, chatMessagesFlow and removeChatMessages must be given the same id to reach
     * the same entry.
     */
    internal fun chatMsgsKey(convId: String) = stringPreferencesKey("chat_msgs_$convId")
    internal val KEY_TODO_QUEUE = stringPreferencesKey("todo_queue")
    internal val KEY_TODO_CACHE = stringPreferencesKey("todo_cache")
    internal val KEY_TODO_REMIND_FIRED = stringPreferencesKey("todo_remind_fired")
    internal val KEY_TODO_UPDATES = stringPreferencesKey("todo_updates")
    internal val KEY_TRANS_HISTORY = stringPreferencesKey("trans_history")
    internal val KEY_CONN_MODE = stringPreferencesKey("conn_mode")
    internal val KEY_SIG_URL = stringPreferencesKey("sig_url")       // 网际互联信令服务地址
    internal val KEY_PC_MID = stringPreferencesKey("pc_mid")         // PC 的网际互联 midcode

    fun tokenFlow(ctx: Context) = ctx.dataStore.data.tokenFlow
    fun pcAddrFlow(ctx: Context) = ctx.dataStore.data.pcAddr()
    fun deviceNameFlow(ctx: Context): Flow<String> = StoreDeviceNameFlow(ctx.dataStore.data)
    fun deviceIdFlow(ctx: Context): Flow<String> = StoreDeviceIdFlow(ctx.dataStore.data)
    fun connModeFlow(ctx: Context): Flow<String> = StoreConnModeFlow(ctx.dataStore.data)
    fun sigUrlFlow(ctx: Context) = ctx.dataStore.data.sigUrlFlow
    fun pcMidFlow(ctx: Context) = ctx.dataStore.data.pcMid()
    /**
     * A missing key and unparseable stored JSON both give an empty list. A field missing from a
     * stored object falls back to the default BackupHistoryFlowCollector gives.
     */
    fun backupHistoryFlow(ctx: Context): Flow<List<BackupRecord>> = BackupHistoryFlowMapper(ctx.dataStore.data)

    /**
     * Writes all seven connection keys in one edit, so a reader of the store never sees a mix of
     * old and new values. In LAN mode, sigUrl and pcMid default to empty strings, so those keys
     * are stored with empty values rather than removed.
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
     * Removes the same seven keys that saveConnection writes. The connection history under
     * KEY_CONN_HISTORY is left untouched.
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
        // A missing key and a stored string that fails to parse both start from an empty array, so
        // a corrupt history is replaced by a list holding only the new record.
        ctx.dataStore.edit { prefs ->
            val arr = try { JSONArray(prefs[KEY_BACKUP_HISTORY] ?: "[]") } catch (e: Exception) { JSONArray() }
            // The new record is put first, then old records are copied in their stored order until
            // 200 are held. With 200 stored records and no name match, the result is the new
            // record plus the first 199 old ones, so the last stored record drops.
            val newArr = JSONArray()
            newArr.put(JSONObject().apply {
                put("name", record.name); put("type", record.type); put("size", record.size)
                put("time", record.time); put("uploaded", record.uploaded)
                put("srcUri", record.srcUri); put("srcPath", record.srcPath); put("srcMtime", record.srcMtime)
                put("deleted", record.deleted)
            })
            for (i in 0 until arr.length()) {
                if (newArr.length() >= 200) break
                val o = arr.getJSONObject(i)
                // Records match by name only. Two files with the same name but different source
                // paths replace each other in the history.
                if (o.optString("name", "") != record.name) newArr.put(o)
            }
            prefs[KEY_BACKUP_HISTORY] = newArr.toString()
        }
    }

    /**
     * This overwrites the whole history with the first 200 records as given. De-duplication by
     * name is not applied here.
     */
    suspend fun replaceBackupRecords(ctx: Context, records: List<BackupRecord>) {
        ctx.dataStore.edit { prefs ->
            val arr = JSONArray()
            records.take(200).forEach { r ->
                arr.put(JSONObject().apply {
                    // These field names and this set of fields must match addBackupRecord and the
                    // backup history reader. Otherwise replaced records read back with defaults.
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

    fun historyFlow(ctx: Context): Flow<List<HistoryConn>> = StoreHistoryFlow(ctx.dataStore.data)

    /** 新记录放在最前，去掉同地址旧记录，最多保留 5 条 */
    suspend fun addHistory(ctx: Context, pcAddr: String, deviceName: String, token: String) {
        ctx.dataStore.edit { prefs ->
            val arr = try { JSONArray(prefs[KEY_CONN_HISTORY] ?: "[]") } catch (e: Exception) { JSONArray() }
            val newArr = JSONArray()
            // lastTime is stored in whole seconds, because the millisecond clock is divided by
            // 1000.
            newArr.put(JSONObject().apply {
                put("pcAddr", pcAddr); put("deviceName", deviceName); put("token", token)
                put("lastTime", System.currentTimeMillis() / 1000)
            })
            // The new entry goes first, and the cap of 5 is checked before each old entry is
            // added. For example, with A, B, C, D, E stored and a new save for C, the result is C
            // (new), A, B, D, E.
            for (i in 0 until arr.length()) {
                val o = arr.getJSONObject(i)
                if (newArr.length() >= 5) break
                if (o.optString("pcAddr", "") != pcAddr) newArr.put(o)
            }
            prefs[KEY_CONN_HISTORY] = newArr.toString()
        }
    }

    suspend fun clearHistory(ctx: Context) {
        ctx.dataStore.edit { it.remove(KEY_CONN_HISTORY) }
    }

    fun safTreeUriFlow(ctx: Context) = ctx.dataStore.data.safTreeUriFlow()

    /**
     * The URI string is stored as given, with no parsing or checking.
     */
    suspend fun saveSafTreeUri(ctx: Context, uri: String) {
        ctx.dataStore.edit { it[KEY_SAF_TREE_URI] = uri }
    }

    suspend fun clearSafTreeUri(ctx: Context) {
        ctx.dataStore.edit { it.remove(KEY_SAF_TREE_URI) }
    }

    /** 给一批备份记录打 deleted 标记。按 "<time>_<name>" 匹配 */
    suspend fun markBackupRecordsDeleted(ctx: Context, keys: Set<String>) {
        // Empty keys return early, so no edit transaction runs and nothing is rewritten.
        if (keys.isEmpty()) return
        ctx.dataStore.edit { prefs ->
            val raw = prefs[KEY_BACKUP_HISTORY]
            val arr = runCatching { JSONArray(raw ?: "[]") }.getOrDefault(JSONArray())
            val out = JSONArray()
            for (i in 0 until arr.length()) {
                val o = arr.getJSONObject(i)
                // The match key joins time and name with an underscore. A record with time 42 and
                // name a.jpg matches "42_a.jpg". A record missing time matches as "0_" followed by
                // its name.
                val name = o.optString("name", "")
                // A record hits when its "<time>_<name>" is in keys. Hits stay in place with deleted
                // set to true.
                val hit = "${o.optLong("time", 0)}_$name" in keys
                if (hit) o.put("deleted", true)
                // Every record is written back in its original order, so this method changes only
                // deleted flags and never the list length.
                out.put(o)
            }
            prefs[KEY_BACKUP_HISTORY] = out.toString()
        }
    }

    /** 删除一批备份记录（从备份列表移除，不改手机文件）。按 "<time>_<name>" 匹配 */
    suspend fun removeBackupRecords(ctx: Context, keys: Set<String>) {
        if (keys.isEmpty()) return
        ctx.dataStore.edit { prefs ->
            val raw = prefs[KEY_BACKUP_HISTORY]
            val arr = runCatching { JSONArray(raw ?: "[]") }.getOrDefault(JSONArray())
            val out = JSONArray()
            for (i in 0 until arr.length()) {
                val o = arr.getJSONObject(i)
                val name = o.optString("name", "")
                val hit = "${o.optLong("time", 0)}_$name" in keys
                // Uses the same time_name match as markBackupRecordsDeleted, but drops hits
                // instead of flagging them. Non-hits keep their order.
                if (!hit) out.put(o)
            }
            prefs[KEY_BACKUP_HISTORY] = out.toString()
        }
    }

    // ===== 模型配置 =====
    fun modelConfigsFlow(ctx: Context) = ctx.dataStore.data.map { prefs ->
        prefs[KEY_MODEL_CONFIGS]?.let { raw ->
            val arr = runCatching { JSONArray(raw) }.getOrDefault(JSONArray())
            (0 until arr.length()).map { i ->
                val o = arr.getJSONObject(i)
                // Missing fields fall back to empty strings, source falls back to "local" and
                // selected to false. The reader does not check how many configs are marked
                // selected.
                ModelConfig(
                    id = o.optString("id", ""),
                    name = o.optString("name", ""),
                    apiUrl = o.optString("apiUrl", ""),
                    apiKey = o.optString("apiKey", ""),
                    model = o.optString("model", ""),
                    source = o.optString("source", "local"), selected = o.optBoolean("selected")
                )
            }
        } ?: emptyList()
    }

    /**
     * Replaces the whole stored list with the configs as given. Unlike the history and chat lists,
     * it has no size cap.
     */
    suspend fun saveModelConfigs(ctx: Context, configs: List<ModelConfig>) {
        ctx.dataStore.edit { prefs ->
            val arr = JSONArray()
            configs.forEach { c ->
                arr.put(JSONObject().apply {
                    put("id", c.id); put("name", c.name); put("apiUrl", c.apiUrl)
                    put("apiKey", c.apiKey); put("model", c.model); put("source", c.source); put("selected", c.selected)
                })
            }
            prefs[KEY_MODEL_CONFIGS] = arr.toString()
        }
    }

    // ===== 待发送队列 =====
    fun localTodoQueueFlow(ctx: Context) = ctx.dataStore.data.map { prefs ->
        prefs[KEY_TODO_QUEUE]?.let { raw ->
            val arr = runCatching { JSONArray(raw) }.getOrDefault(JSONArray())
            (0 until arr.length()).map { i ->
                val o = arr.getJSONObject(i)
                // These arguments are positional, so their order must match the LocalTodo
                // constructor. A missing status reads as "pending", and a missing priority or
                // createdAt reads as 0.
                LocalTodo(o.optString("localId", ""), o.optString("title", ""), o.optString("status", "pending"), o.optInt("priority", 0),
                    o.optString("dueDate", ""), o.optString("note", ""), o.optString("category", ""), o.optLong("createdAt", 0L))
            }
        } ?: emptyList()
    }

    /**
     * The action runs inside edit, so its read and write of the queue happen in one transaction.
     */
    suspend fun addLocalTodo(ctx: Context, todo: LocalTodo) {
        ctx.dataStore.edit { prefs ->
            AddLocalTodoAction(todo)(prefs)
        }
    }

    suspend fun updateLocalTodo(ctx: Context, todo: LocalTodo) {
        ctx.dataStore.edit { prefs ->
            updateLocalTodoQueue(prefs, todo)
        }
    }

    suspend fun removeLocalTodos(ctx: Context, ids: Set<String>) {
        // Empty ids return early. Otherwise queue entries whose localId is in ids are dropped, and
        // the rest keep their order.
        if (ids.isEmpty()) return
        ctx.dataStore.edit { prefs ->
            val raw = prefs[KEY_TODO_QUEUE]
            val arr = runCatching { JSONArray(raw ?: "[]") }.getOrDefault(JSONArray())
            val out = JSONArray()
            for (i in 0 until arr.length()) {
                val o = arr.getJSONObject(i)
                if (o.optString("localId", "") !in ids) out.put(o)
            }
            prefs[KEY_TODO_QUEUE] = out.toString()
        }
    }

    // ===== 已同步 todo 缓存 =====
    fun todoCacheFlow(ctx: Context) = ctx.dataStore.data.todoCacheFlow

    /**
     * Delegates to the prefs-level overload inside a single edit, so the cache is replaced in one
     * transaction.
     */
    suspend fun saveTodoCache(ctx: Context, todos: List<Todo>) {
        ctx.dataStore.edit { prefs ->
            saveTodoCache(prefs, todos)
        }
    }

    suspend fun updateTodoCacheItem(ctx: Context, todo: Todo) {
        ctx.dataStore.edit { prefs ->
            updateTodoCacheItem(prefs, todo)
        }
    }

    // ===== 已触发截止提醒的待办 id =====
    fun todoRemindFiredFlow(ctx: Context) = ctx.dataStore.data.map { prefs ->
        prefs[KEY_TODO_REMIND_FIRED]?.let { raw ->
            val arr = runCatching { JSONArray(raw) }.getOrDefault(JSONArray())
            (0 until arr.length()).mapNotNull { i -> arr.opt(i) as? String }.toSet()
        } ?: emptySet()
    }

    /**
     * Empty ids return early, so no edit runs.
     */
    suspend fun addTodoRemindFired(ctx: Context, ids: List<String>) {
        if (ids.isEmpty()) return
        ctx.dataStore.edit { prefs ->
            AddTodoRemindFiredAction(ids)(prefs)
        }
    }

    // ===== 待同步的 todo 更新 =====
    fun todoUpdatesFlow(ctx: Context) = ctx.dataStore.data.todoUpdatesFlow

    suspend fun addTodoUpdate(ctx: Context, u: PendingTodoUpdate) {
        ctx.dataStore.edit { prefs ->
            AddTodoUpdateAction(u)(prefs)
        }
    }

    /**
     * Empty ids return early. Otherwise pending updates are matched by pcId.
     */
    suspend fun removeTodoUpdates(ctx: Context, ids: Set<Long>) {
        if (ids.isEmpty()) return
        ctx.dataStore.edit { prefs ->
            val raw = prefs[KEY_TODO_UPDATES]
            val arr = runCatching { JSONArray(raw ?: "[]") }.getOrDefault(JSONArray())
            val out = JSONArray()
            for (i in 0 until arr.length()) {
                val o = arr.getJSONObject(i)
                // An entry without a pcId reads as 0 and is removed only when ids contains 0.
                if (o.optLong("pcId", 0L) !in ids) out.put(o)
            }
            prefs[KEY_TODO_UPDATES] = out.toString()
        }
    }

    /**
     * These field names are what readers of KEY_TODO_UPDATES must use. pcId is the field
     * removeTodoUpdates matches on.
     */
    internal fun encodeTodoUpdate(u: PendingTodoUpdate) = JSONObject().apply {
        put("pcId", u.pcId); put("baseUpdatedAt", u.baseUpdatedAt)
        put("editedAt", u.editedAt)
        put("title", u.title); put("status", u.status); put("priority", u.priority)
        put("dueDate", u.dueDate); put("note", u.note); put("category", u.category)
        put("progress", u.progress); put("deleteTodoIntent", u.deleteTodoIntent)
        put("deleteProgresses", u.deleteProgresses); put("editProgresses", u.editProgresses)
    }

    /** 合并两个进度操作数组：按 ts 去重，后者覆盖前者；无法解析的数组跳过 */
    internal fun mergeProgressOpArray(first: String, second: String): String {
        // Entries are keyed by ts in a LinkedHashMap. A ts keeps the position where it first
        // appeared but takes the last object seen for it. For example, first [{ts:1,a},{ts:2,b}]
        // and second [{ts:2,c},{ts:3,d}] give [{ts:1,a},{ts:2,c},{ts:3,d}].
        val out = JSONArray()
        val byTs = LinkedHashMap<Long, JSONObject>()
        for (raw in listOf(first, second)) {
            val arr = try { JSONArray(raw) } catch (e: Exception) { continue }
            for (i in 0 until arr.length()) {
                val o = arr.getJSONObject(i)
                // An op without ts reads as 0, so all such ops collapse into one entry, and the
                // last one wins.
                byTs[o.optLong("ts", 0L)] = o
            }
        }
        for (o in byTs.values) out.put(o)
        return out.toString()
    }

    /**
     * Translation history is kept as one opaque string. It is stored and emitted as given, with no
     * parsing here.
     */
    fun transHistoryFlow(ctx: Context): Flow<String> = TransHistoryFlow(ctx.dataStore.data)
    suspend fun saveTransHistory(ctx: Context, jsonStr: String) {
        ctx.dataStore.edit { it[KEY_TRANS_HISTORY] = jsonStr }
    }
    suspend fun clearTransHistory(ctx: Context) {
        ctx.dataStore.edit { it.remove(KEY_TRANS_HISTORY) }
    }

    // ===== 会话列表（聊天）=====
    fun chatConversationsFlow(ctx: Context) = ctx.dataStore.data.map { prefs ->
        prefs[KEY_CHAT_CONVS]?.let { raw ->
            val arr = runCatching { JSONArray(raw) }.getOrDefault(JSONArray())
            (0 until arr.length()).map { i ->
                val o = arr.getJSONObject(i)
                // A missing createdAt or updatedAt reads as 0. The parsed list is sorted with
                // ChatConversationsByUpdatedDesc before it is emitted, so emitted order can differ
                // from stored order.
                ChatConversation(o.optString("id", ""), o.optString("title", ""),
                    o.optLong("createdAt", 0), o.optLong("updatedAt", 0))
            }.sortedWith(ChatConversationsByUpdatedDesc())
        } ?: emptyList()
    }

    suspend fun saveChatConversations(ctx: Context, convs: List<ChatConversation>) {
        ctx.dataStore.edit { prefs ->
            val arr = JSONArray()
            // Keeps the first 50 conversations in the order the caller passes, so the caller's
            // order decides which ones drop. Messages stored under the chat_msgs keys of dropped
            // conversations are not removed here.
            convs.take(50).forEach { c ->
                arr.put(JSONObject().apply {
                    put("id", c.id); put("title", c.title)
                    put("createdAt", c.createdAt); put("updatedAt", c.updatedAt)
                })
            }
            prefs[KEY_CHAT_CONVS] = arr.toString()
        }
    }

    // ===== 消息（按会话缓存）=====
    fun chatMessagesFlow(ctx: Context, convId: String) = ctx.dataStore.data.map { prefs ->
        prefs[chatMsgsKey(convId)]?.let { raw ->
            val arr = runCatching { JSONArray(raw) }.getOrDefault(JSONArray())
            (0 until arr.length()).map { i ->
                val o = arr.getJSONObject(i)
                // A missing role reads as "user", a missing ts as 0 and a missing error flag as
                // false.
                ChatMsg(
                    id = o.optString("id", ""),
                    role = o.optString("role", "user"),
                    content = o.optString("content", ""),
                    ts = o.optLong("ts", 0), model = o.optString("model", ""),
                    reasoning = o.optString("reasoning", ""), error = o.optBoolean("error"),
                )
            }
        } ?: emptyList()
    }

    suspend fun saveChatMessages(ctx: Context, convId: String, msgs: List<ChatMsg>) {
        ctx.dataStore.edit { prefs ->
            val arr = JSONArray()
            // Only the last 200 messages are kept.
            msgs.takeLast(200).forEach { m ->
                arr.put(JSONObject().apply {
                    put("id", m.id)
                    put("role", m.role)
                    put("content", m.content)
                    put("ts", m.ts); put("model", m.model); put("reasoning", m.reasoning)
                    put("error", m.error)
                })
            }
            // Overwrites that conversation's whole stored message list with the kept slice.
            prefs[chatMsgsKey(convId)] = arr.toString()
        }
    }

    /**
     * Removes only the message key for this id. The conversation list under KEY_CHAT_CONVS is not
     * changed.
     */
    suspend fun removeChatMessages(ctx: Context, convId: String) {
        ctx.dataStore.edit { it.remove(chatMsgsKey(convId)) }
    }

}
