package com.telrodor.mobile.ui.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.telrodor.mobile.data.LocalTodo
import com.telrodor.mobile.data.PendingTodoUpdate
import com.telrodor.mobile.data.Store
import com.telrodor.mobile.network.ApiClient
import com.telrodor.mobile.network.ApiException
import com.telrodor.mobile.network.Todo
import com.telrodor.mobile.network.TodoProgress
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import org.json.JSONObject

/**
 * State of the 待办 tab: the PC's todos (cached for offline use), todos created offline (the
 * local queue, shown with a negative id) and edits made offline (pending updates, merged per
 * pcId by [Store.addTodoUpdate]). Changes go to the PC at once when online; otherwise they are
 * queued and sent by [syncPendingTodos] when the pairing comes back online.
 */
class TodoViewModel private constructor(app: Application) : AndroidViewModel(app) {

    /**
     * Holds the shared instance; a call from another Application builds a new one and overwrites
     * this field.
     */
    companion object {
        private var appInstance: TodoViewModel? = null
        /**
         * Matches the cached instance to the Application by identity; a new instance starts its
         * loaders and first load in init.
         */
        fun getInstance(context: Context): TodoViewModel {
            val app = context.applicationContext as Application
            // One shared instance per Application, like the other view models
            return appInstance?.takeIf { it.getApplication<Application>() === app }
                ?: TodoViewModel(app).also { appInstance = it }
        }

        /** The id under which a queued local todo is shown: negative, so it never meets a PC id. */
        fun localIdOf(t: LocalTodo): Long = -(t.createdAt.coerceAtLeast(1L))

        /** A queued local todo as a list row. Local times are ms, the list's are seconds. */
        fun LocalTodo.asTodo(): Todo = Todo(localIdOf(this), title, status, priority, dueDate, note,
            createdAt / 1000, createdAt / 1000, 0L, category, emptyList())

        /**
         * The rows the list shows: PC todos and queued local ones, filtered by the search text (title,
         * note or progress) and the category, sorted by [TodoUiState.sortOrder]: 0 newest first,
         * 1 highest priority first, 2 nearest due date first (undated last).
         */
        fun visibleTodos(s: TodoUiState): List<Todo> {
            // Trimmed, so a query of only spaces counts as empty and every row passes the text
            // test.
            val q = s.searchQuery.trim()
            // Local rows follow the PC rows; their negative ids keep them apart from PC ids in
            // find and replace.
            val all = s.todos + s.localTodos.map { it.asTodo() }
            // Category "all" turns the category test off; the text match ignores case and also
            // looks at every progress line.
            val filtered = all.filter { t ->
                (s.categoryFilter == "all" || t.category == s.categoryFilter) &&
                    (q.isEmpty() || t.title.contains(q, true) || t.note.contains(q, true) ||
                        t.progresses.any { it.text.contains(q, true) })
            }
            // Any sortOrder other than 1 or 2 falls back to newest first.
            return when (s.sortOrder) {
                // Equal priorities are ordered by creation time.
                1 -> filtered.sortedWith(PriorityDescending().then(CreatedAtDescending()))
                // compareBy uses DueDateKeySelector first and consults DueDateSelector only when
                // those keys are equal.
                2 -> filtered.sortedWith(compareBy(DueDateKeySelector, DueDateSelector))
                else -> filtered.sortedWith(CreatedAtDescending())
            }
        }
    }

    /**
     * Internal, so code in this module can set it directly, not only through the methods below.
     */
    internal val _state = MutableStateFlow(TodoUiState())
    val state: StateFlow<TodoUiState> = _state

    /** Whether the screen is visible; [PollingLoop] refreshes only then. */
    @Volatile var pollingEnabled = false
        /**
         * Outside code changes it through setPollingEnabled.
         */
        private set

    /** Connected and online, from [PairViewModel]; coming online sends what was queued. */
    var online: Boolean
        get() = _state.value.online
        set(value) {
            // The old value is read before writing, so only a change from false to true starts a
            // sync; repeated true values from the pair state do nothing.
            val was = _state.value.online
            _state.value = _state.value.copy(online = value)
            if (value && !was) syncPendingTodos()
        }

    init {
        val app = getApplication<Application>()
        viewModelScope.launch { TodoQueueLoader(app, this@TodoViewModel).load() }
        viewModelScope.launch { TodoUpdatesLoader(app, this@TodoViewModel).load() }
        viewModelScope.launch { TodoPairStateLoader(app, this@TodoViewModel).load() }
        viewModelScope.launch { PollingLoop(this@TodoViewModel).poll() }
        // At this point online may still be false, so only the cache may show; when online later
        // turns true, the sync ends with a fetch.
        loadTodos()
    }

    /**
     * Built anew for each call from the stored token, mode and address, so a new pairing takes
     * effect on the next request.
     */
    private suspend fun api(): ApiClient = PairViewModel.getInstance(getApplication()).buildSharedApiClient()

    /**
     * Applies f to the current state and publishes the result; the state changes below go through
     * this or the online setter.
     */
    private fun update(f: (TodoUiState) -> TodoUiState) { _state.value = f(_state.value) }

    // 拉取后叠加尚未同步的修改，列表不丢本机改动
    private fun overlay(list: List<Todo>, ups: List<PendingTodoUpdate>): List<Todo> = list.mapNotNull { t ->
        val u = ups.firstOrNull { it.pcId == t.id } ?: return@mapNotNull t
        // A pending delete hides the row; any other pending edit replaces the listed fields but
        // keeps the PC's updatedAt and progresses.
        if (u.deleteTodoIntent) null
        else t.copy(title = u.title, status = u.status, priority = u.priority, dueDate = u.dueDate, note = u.note, category = u.category)
    }

    /**
     * The raw PC list is cached, so pending edits are applied again on every read instead of being
     * saved into the cache.
     */
    private suspend fun fetchAndCache(api: ApiClient): List<Todo> {
        val app = getApplication<Application>()
        val list = api.getTodos()
        Store.saveTodoCache(app, list)
        val shown = overlay(list, Store.todoUpdatesFlow(app).first())
        update { it.copy(todos = shown) }
        return shown
    }

    /** Shows the cache, then the PC's list when online, with the loading flag. */
    fun loadTodos() {
        // Set before the launch, so the spinner shows at once.
        update { it.copy(loading = true) }
        viewModelScope.launch {
            val app = getApplication<Application>()
            // The cache shows first even when online, so the list stays filled while the fetch
            // runs.
            val cached = overlay(Store.todoCacheFlow(app).first(), Store.todoUpdatesFlow(app).first())
            update { it.copy(todos = cached) }
            // Offline, no fetch is tried and error is left unchanged.
            if (_state.value.online) {
                // Success clears error; on failure the cached list stays on screen with the error
                // text.
                try { fetchAndCache(api()); update { it.copy(error = null) } }
                catch (e: Exception) { update { it.copy(error = "加载失败：${e.message ?: "网络异常"}") } }
            }
            // Reached after either outcome of the fetch.
            update { it.copy(loading = false) }
        }
    }

    /** Refetches the list with no spinner and no error (the 10-second live refresh). */
    fun silentRefresh() {
        // Runs even when offline; every exception is ignored and neither loading nor error
        // changes.
        viewModelScope.launch { try { fetchAndCache(api()) } catch (_: Exception) {} }
    }

    fun setPollingEnabled(enabled: Boolean) { pollingEnabled = enabled }

    /** Sends the local queue and the pending updates to the PC, then reloads the list. */
    fun syncPendingTodos() {
        // The flag is set before the launch, so a second call made right after this one returns
        // here.
        if (_state.value.syncing) return
        update { it.copy(syncing = true) }
        viewModelScope.launch {
            val app = getApplication<Application>()
            var sent = 0
            var failed = 0
            val conflicts = mutableListOf<String>()
            try {
                val api = api()
                for (l in Store.localTodoQueueFlow(app).first()) {
                    try { api.createTodo(l); Store.removeLocalTodos(app, setOf(l.localId)); sent++ }
                    catch (_: Exception) { failed++ }
                }
                // Read after the queue is sent, from a fresh snapshot of the store.
                for (u in Store.todoUpdatesFlow(app).first()) {
                    try { api.updateTodo(u); Store.removeTodoUpdates(app, setOf(u.pcId)); sent++ }
                    catch (e: ApiException) {
                        // 电脑端已改过（409）或已删除（404）：以电脑端为准，丢弃本机这条修改
                        if (e.status == 409 || e.status == 404) { Store.removeTodoUpdates(app, setOf(u.pcId)); conflicts += u.title }
                        else failed++
                    }
                    catch (_: Exception) { failed++ }
                }
                fetchAndCache(api)
            } catch (_: Exception) {
                // A failure outside the per-item tries, such as building the client or the
                // refetch, counts as one more failure.
                failed++
            }
            // Example: 2 sent, one conflict on title A and 0 failed give two lines, the synced
            // count and then the conflict list.
            val msg = buildList {
                if (sent > 0) add("已同步 $sent 项离线修改")
                if (conflicts.isNotEmpty()) add("电脑端已修改，未同步：${conflicts.joinToString("、")}")
                if (failed > 0) add("有 $failed 项同步失败，稍后重试")
            }.joinToString("\n")
            // When nothing was sent, dropped or failed, the earlier msg is kept instead of being
            // cleared.
            update { it.copy(syncing = false, msg = msg.ifEmpty { it.msg }) }
        }
    }

    fun updateSearchQuery(q: String) = update { it.copy(searchQuery = q) }
    fun updateSortOrder(order: Int) = update { it.copy(sortOrder = order) }
    fun updateCategoryFilter(c: String) = update { it.copy(categoryFilter = c) }
    fun clearMsg() = update { it.copy(msg = null) }
    fun clearError() = update { it.copy(error = null) }

    fun showAddDialog(show: Boolean) = update { it.copy(showAddDialog = show) }
    fun updateNewTitle(v: String) = update { it.copy(newTitle = v) }
    fun updateNewNote(v: String) = update { it.copy(newNote = v) }
    fun updateNewDueDate(d: String) = update { it.copy(newDueDate = d) }
    fun updateNewPriority(p: Int) = update { it.copy(newPriority = p) }
    fun updateNewCategory(c: String) = update { it.copy(newCategory = c) }

    /** Creates a todo from the add dialog: on the PC when online, else into the local queue. */
    fun addTodo() {
        // Captured before the dialog resets, so the coroutine still sees the typed fields and the
        // online flag of this moment.
        val s = _state.value
        if (s.newTitle.isBlank()) { update { it.copy(msg = "请输入待办标题") }; return }
        // The queue key is a random UUID; createdAt in ms also gives the negative row id through
        // localIdOf.
        val local = LocalTodo(UUID.randomUUID().toString(), s.newTitle.trim(), "pending", s.newPriority,
            s.newDueDate, s.newNote, s.newCategory, System.currentTimeMillis())
        // The dialog resets to its defaults: priority 0 and category work.
        update { it.copy(showAddDialog = false, newTitle = "", newNote = "", newDueDate = "", newPriority = 0, newCategory = "work") }
        viewModelScope.launch {
            val app = getApplication<Application>()
            val created = if (s.online) try { api().createTodo(local) } catch (_: Exception) { null } else null
            if (created != null) {
                // Appended at the end; the order on screen comes from visibleTodos.
                val list = _state.value.todos + created
                update { it.copy(todos = list) }
                Store.updateTodoCacheItem(app, created)
                // 之前发出的拉取可能晚于此返回、盖掉新建项，再拉一次
                silentRefresh()
            } else {
                Store.addLocalTodo(app, local)
                update { it.copy(msg = "当前离线，已保存到本机，连接电脑后自动同步") }
            }
        }
    }

    fun startEdit(t: Todo) = update {
        it.copy(editingTodo = t, editTitle = t.title, editNote = t.note, editDueDate = t.dueDate,
            editPriority = t.priority, editCategory = t.category)
    }
    /**
     * Only editingTodo is cleared; the edit fields keep their values until the next startEdit.
     */
    fun cancelEdit() = update { it.copy(editingTodo = null) }
    fun updateEditTitle(v: String) = update { it.copy(editTitle = v) }
    fun updateEditNote(v: String) = update { it.copy(editNote = v) }
    fun updateEditDueDate(d: String) = update { it.copy(editDueDate = d) }
    fun updateEditPriority(p: Int) = update { it.copy(editPriority = p) }
    fun updateEditCategory(c: String) = update { it.copy(editCategory = c) }

    /** Saves the edit sheet's fields ([SaveEditTransform]) and closes it. */
    fun saveEdit() {
        val s = _state.value
        val t = s.editingTodo ?: return
        if (s.editTitle.isBlank()) { update { it.copy(msg = "标题不能为空") }; return }
        // 同一表单里先记的进度已带回新的 updatedAt：以列表里的为准，否则电脑端判成冲突
        val edited = SaveEditTransform(s).invoke(t.copy(updatedAt = find(t.id)?.updatedAt ?: t.updatedAt))
        // The sheet closes before sending, so a later conflict shows only through msg.
        update { it.copy(editingTodo = null) }
        // change sends negative ids to the local queue and the others to send.
        change(edited)
    }

    /** Sets a todo's status ([UpdateStatusTransform]: completion time when done). */
    fun updateStatus(id: Long, status: String) {
        // find searches PC rows and then local ones, so both kinds can change status.
        val t = find(id) ?: return
        val changed = UpdateStatusTransform(status).invoke(t)
        if (id < 0) { change(changed); return }
        // The row changes at once; a reply from the PC replaces it again.
        replace(changed)
        viewModelScope.launch {
            val app = getApplication<Application>()
            Store.updateTodoCacheItem(app, changed)
            // On success sent is the PC's copy with its new updatedAt; offline or on any error the
            // changed row is stored as a pending update.
            val sent = if (_state.value.online) try { api().updateTodoStatus(id, status) } catch (_: Exception) { null } else null
            if (sent != null) { replace(sent); Store.updateTodoCacheItem(app, sent) }
            else Store.addTodoUpdate(app, pendingOf(changed))
        }
    }

    /** Deletes a todo: a local one leaves the queue; a PC one is deleted there, or queued. */
    fun deleteTodo(id: Long) {
        viewModelScope.launch {
            val app = getApplication<Application>()
            if (id < 0) {
                val ids = Store.localTodoQueueFlow(app).first().filter { localIdOf(it) == id }.map { it.localId }.toSet()
                Store.removeLocalTodos(app, ids)
                return@launch
            }
            // Looked up inside the launch, so a row already gone from the list ends the delete
            // here.
            val t = find(id) ?: return@launch
            val list = _state.value.todos.filter { it.id != id }
            update { it.copy(todos = list, editingTodo = it.editingTodo?.takeIf { e -> e.id != id }) }
            Store.saveTodoCache(app, Store.todoCacheFlow(app).first().filter { it.id != id })
            // A 404 means the PC no longer has it, which counts as done; offline, no request is
            // made.
            val done = _state.value.online && try { api().deleteTodo(id); true }
                catch (e: ApiException) { e.status == 404 } catch (_: Exception) { false }
            // Otherwise a delete intent is stored; overlay hides the row and syncPendingTodos
            // passes it to updateTodo with the other pending updates.
            if (!done) Store.addTodoUpdate(app, pendingOf(t).copy(deleteTodoIntent = true))
        }
    }

    /** Adds a progress line to the todo being edited. */
    fun addProgress(text: String) {
        if (text.isBlank()) return
        // The time is in seconds like the list's times; the pending update carries the trimmed
        // text in its progress field.
        progressOp(localEdit = { it + TodoProgress(System.currentTimeMillis() / 1000, text.trim()) }) { it.copy(progress = text.trim()) }
    }

    /** Changes the text of progress [ts] of the todo being edited. */
    fun editProgress(ts: Long, oldText: String, newText: String) {
        if (newText.isBlank() || newText == oldText) return
        // A one-element JSON array; for ts 42 and text done it is [{"ts":42,"text":"done"}].
        val op = JSONArray().put(JSONObject().put("ts", ts).put("text", newText.trim())).toString()
        progressOp(localEdit = { l -> l.map { if (it.ts == ts) it.copy(text = newText.trim()) else it } }) { it.copy(editProgresses = op) }
    }

    /** Deletes progress [ts] of the todo being edited. */
    fun deleteProgress(ts: Long, text: String) {
        // The old text goes along with ts.
        val op = JSONArray().put(JSONObject().put("ts", ts).put("text", text)).toString()
        progressOp(localEdit = { l -> l.filter { it.ts != ts } }) { it.copy(deleteProgresses = op) }
    }

    /**
     * Shared path of the three progress edits: localEdit changes the row shown now, and op fills
     * the matching field of the update sent to the PC.
     */
    private fun progressOp(localEdit: (List<TodoProgress>) -> List<TodoProgress>, op: (PendingTodoUpdate) -> PendingTodoUpdate) {
        val editing = _state.value.editingTodo ?: return
        if (editing.id < 0) { update { it.copy(msg = "该待办尚未同步到电脑，暂不能记录进度") }; return }
        // The list's copy is preferred because it may carry a newer updatedAt and progresses than
        // the open sheet.
        val base = find(editing.id) ?: editing
        val changed = base.copy(progresses = localEdit(base.progresses))
        replace(changed)
        // The open sheet mirrors the new progresses, so it shows the change without reopening.
        update { it.copy(editingTodo = it.editingTodo?.copy(progresses = changed.progresses)) }
        // The update is built from base; send replaces its baseUpdatedAt with the list's value
        // again under the lock.
        send(changed, op(pendingOf(base)))
    }

    // 本地待办改写队列项；电脑端待办先改列表与缓存，再发送或排队
    private fun change(t: Todo) {
        viewModelScope.launch {
            val app = getApplication<Application>()
            if (t.id < 0) {
                Store.localTodoQueueFlow(app).first().firstOrNull { localIdOf(it) == t.id }?.let {
                    Store.updateLocalTodo(app, it.copy(title = t.title, status = t.status, priority = t.priority,
                        dueDate = t.dueDate, note = t.note, category = t.category))
                }
                return@launch
            }
            replace(t)
            send(t, pendingOf(t))
        }
    }

    // 逐条发送：上一条的回应带来新的 updatedAt，下一条以它为基准，自己的连续修改不会判成冲突
    private val sendLock = Mutex()

    private fun send(t: Todo, first: PendingTodoUpdate) {
        viewModelScope.launch {
            val app = getApplication<Application>()
            // The cache gets the edited row before the lock, so it is stored even while another
            // send waits.
            Store.updateTodoCacheItem(app, t)
            sendLock.withLock {
            val u = first.copy(baseUpdatedAt = find(first.pcId)?.updatedAt ?: first.baseUpdatedAt)
            // Offline, or on an error that is not an ApiException, sent is null and the update is
            // stored as pending.
            val sent = if (_state.value.online) try { api().updateTodo(u) } catch (e: ApiException) {
                if (e.status == 409) update { it.copy(msg = "电脑端已修改该待办，请刷新后再改") }
                // On 409 or 404 the edit is dropped rather than queued, and the list is refetched
                // to show the PC's version.
                if (e.status == 409 || e.status == 404) { silentRefresh(); return@withLock }
                null
            } catch (_: Exception) { null } else null
            if (sent != null) { replace(sent); Store.updateTodoCacheItem(app, sent) }
            else Store.addTodoUpdate(app, u)
            }
        }
    }

    /**
     * baseUpdatedAt is the row's updatedAt and the third field is the current time in seconds; the
     * remaining fields take their defaults for progressOp to fill.
     */
    private fun pendingOf(t: Todo) = PendingTodoUpdate(t.id, t.updatedAt, System.currentTimeMillis() / 1000, t.title,
        t.status, t.priority, t.dueDate, t.note, t.category)

    /**
     * PC rows are searched first; local rows are converted on each call, so a negative id yields a
     * fresh copy.
     */
    private fun find(id: Long): Todo? =
        _state.value.todos.firstOrNull { it.id == id } ?: _state.value.localTodos.map { it.asTodo() }.firstOrNull { it.id == id }

    /**
     * Rows with other ids stay as they are; an absent id leaves the list unchanged.
     */
    private fun replace(t: Todo) = update { s -> s.copy(todos = s.todos.map { if (it.id == t.id) t else it }) }
}
