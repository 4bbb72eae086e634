/*
 * Runs the backup screen: picked files become upload tasks in one state flow, and a loop guarded
 * by a mutex uploads them one at a time through the API client that PairViewModel builds. Each
 * upload first copies its source into a cache file, then sends it with resumable retries and
 * writes progress back into the task list. The list is saved as JSON when tasks are added,
 * retried, cleared or finished, and is restored when the ViewModel starts. The same state also
 * carries the backup history collected from Store, a sync that replaces that history with the
 * client's manifest, and deletion of the local files that records point to. Every change goes
 * through updateState, so the UI observes a single flow.
 */
package com.telrodor.mobile.ui.viewmodel

import android.app.Application
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.telrodor.mobile.data.BackupRecord
import com.telrodor.mobile.data.Store
import com.telrodor.mobile.network.ChunkResult
import com.telrodor.mobile.notifications.BackupUploadService
import com.telrodor.mobile.ui.screens.PickedFile
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import org.json.JSONObject

/**
 * Instances come from the ViewModel framework or from getInstance. The mutex sits in the
 * companion, so queue runs from any instance are serialized against each other, while each
 * instance keeps its own task list.
 */
class BackupViewModel(app: Application) : AndroidViewModel(app) {

    private val _state = MutableStateFlow(BackupUiState())
    val state: StateFlow<BackupUiState> = _state

    companion object {
        /**
         * Cap on upload attempts for one task inside uploadOne, counting the first attempt.
         */
        private const val MAX_ATTEMPTS = 5
        /**
         * Set by the first getInstance call and returned by every later one. Nothing in this class
         * clears it.
         */
        private var appInstance: BackupViewModel? = null
        private val mutex = Mutex()

        /**
         * Builds on the application context, so the cached instance never holds an activity.
         */
        fun getInstance(context: Context): BackupViewModel {
            val application = context.applicationContext as Application
            return appInstance ?: BackupViewModel(application).also { appInstance = it }
        }
        /**
         * Takes Unix seconds and formats them in the device's default time zone. Any formatting
         * error gives an empty string.
         */
        private fun fmtTime(seconds: Long): String {
            return try { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date(seconds * 1000)) } catch (_: Exception) { "" }
        }

        /**
         * The category comes from the lowercased text after the last dot, so "IMG.JPG" gives
         * "image". A name with no dot, or an unknown extension such as "notes.bak", gives "file".
         */
        fun classifyFile(fileName: String): String {
            val ext = fileName.substringAfterLast('.', "").lowercase()
            return when (ext) {
                "png", "jpg", "jpeg", "gif", "webp", "bmp", "svg", "heic", "ico" -> "image"
                "mp4", "mkv", "avi", "mov", "wmv", "flv", "webm", "m4v", "3gp" -> "video"
                "mp3", "flac", "aac", "wav", "ogg", "wma", "m4a", "mid", "amr" -> "audio"
                "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "md", "rtf", "odt", "csv", "ods", "odp" -> "document"
                "apk", "exe", "msi", "deb", "rpm", "dmg", "app", "jar", "war", "ipa" -> "app"
                else -> "file"
            }
        }
    }

    private fun findSubDirNoCase(base: DocumentFile, name: String): DocumentFile? {
        val files = base.listFiles()
        val exact = files.firstOrNull { name == it.name }
        // An exact-name hit decides the result: if it is a file, null is returned even when a
        // directory with different casing also exists.
        if (exact != null) return if (exact.isDirectory) exact else null
        return files.firstOrNull { it.isDirectory && it.name?.lowercase() == name.lowercase() }
    }

    /**
     * Only direct children of the listed top-level folders are checked, not deeper levels. A size
     * of zero or less skips the size check, so the first case-insensitive name match wins.
     */
    private fun searchInCommonDirs(root: DocumentFile, name: String, size: Long): DocumentFile? {
        for (dirName in listOf("Download", "Pictures", "Movies", "Documents", "DCIM", "Music", "Podcasts")) {
            val dir = findSubDirNoCase(root, dirName) ?: continue
            val match = dir.listFiles().firstOrNull {
                !it.isDirectory && it.name?.lowercase() == name.lowercase() && (size <= 0 || it.length() == size)
            }
            if (match != null) return match
        }
        return null
    }

    /**
     * Holds the companion mutex for the whole run, so a second call waits and then usually finds
     * nothing pending. The loop re-reads state on every pass, so tasks added or retried during a
     * run are uploaded by that same run.
     */
    private suspend fun consumeQueue() = mutex.withLock {
        val app = getApplication<Application>()
        // Used only for the notification text. The loop rescans the list and does not stop at this
        // count.
        val total = _state.value.tasks.count { it.status == 0 }
        if (total == 0) return@withLock
        BackupUploadService.start(app, "正在备份上传（共 $total 个文件）")
        var started = 0
        while (true) {
            // Tasks are taken in list order, and new tasks are appended at the end.
            val task = _state.value.tasks.find { it.status == 0 }
            if (task == null) {
                BackupUploadService.stop(app)
                // When no pending task is left, the foreground notification stops before the state
                // leaves upload mode and clears the selection.
                updateState { QueueFinished(it).copy(
                    uploading = false,
                    selectMode = false,
                    selected = emptySet()
                ) }
                return@withLock
            }
            // The current task's place in this run: tasks finished in earlier runs are not counted.
            val done = ++started
            BackupUploadService.update(app, "正在上传（$done/$total）：${task.name}")
            // Marks the task in flight and resets its bar; progress callbacks from uploadOne then
            // move it up.
            setTask(task.id) { it.copy(progress = 0f, status = 1, errorMsg = null) }
            // A thrown exception counts as a failed upload, so the loop goes on to the next task
            // instead of ending the run.
            val uploaded = try { uploadOne(task) } catch (_: Exception) { false }
            if (uploaded) {
                setTask(task.id) { it.copy(status = 2, progress = 1f, errorMsg = null) }
                persistTasks()
                val nowTs = System.currentTimeMillis() / 1000
                // srcTs stays 0 for tasks with only a URI, and File.lastModified also returns 0
                // when the file no longer exists.
                val srcTs = if (task.path.isNotEmpty()) { try { File(task.path).lastModified() } catch (_: Exception) { 0L } } else 0L
                Store.addBackupRecord(app, BackupRecord(task.name, classifyFile(task.name), task.size, nowTs, fmtTime(nowTs), task.uri.toString(), task.path, srcTs))
            } else {
                // Keeps the reason uploadOne stored. The generic text applies only when none was
                // set, e.g. after an exception or an early false return.
                setTask(task.id) { it.copy(status = 3, errorMsg = it.errorMsg ?: "上传失败") }
                persistTasks()
            }
        }
    }

    /**
     * Returns true only on ChunkResult.Success. Early false returns (no token, unreadable source,
     * failed copy) leave the status to the caller. An upload that runs out of attempts marks
     * itself failed here, with the last interruption reason.
     */
    private suspend fun uploadOne(task: UploadTask): Boolean {
        val ctx = getApplication<Application>()
        if (Store.tokenFlow(ctx).first().isEmpty()) return false
        val sync = PairViewModel.getInstance(ctx)
        val client = sync.buildSharedApiClient()
        // The source is read from its file path when there is one, otherwise from its content URI,
        // and copied to the cache, so every attempt re-sends the same local copy. The finally
        // below deletes that copy whatever the outcome.
        val tmpFile = run {
            val stream = try {
                if (task.path.isNotEmpty()) FileInputStream(File(task.path))
                else ctx.contentResolver.openInputStream(task.uri)
            } catch (_: Exception) { null }
            if (stream == null) return false
            // The name depends only on the task id, so a retry of the same task overwrites the
            // same cache file.
            val tmp = File(ctx.cacheDir, "upload_${task.id}")
            try { stream.use { ins -> tmp.outputStream().use { ous -> ins.copyTo(ous) } } } catch (_: Exception) { tmp.delete(); return false }
            tmp
        }
        // Starts from any resume value kept in memory from an earlier run of this task. Restored
        // tasks have none.
        var resume = task.resume
        var lastError = "上传失败"
        var lastEmitAt = 0L
        // Kept across attempts, so after a resumed retry the bar moves only once it passes the
        // highest value already shown.
        var lastProgress = -1f
        var success = false
        var attempt = 1
        try { while (attempt <= MAX_ATTEMPTS) {
            val r = client.uploadFileWithProgress(tmpFile, task.name, { loaded, total ->
                val now = System.currentTimeMillis()
                // A total of zero or less reports 0; for example, 512 of 2048 bytes gives 0.25.
                val progress = if (total > 0) (loaded.toFloat() / total.toFloat()).coerceIn(0f, 1f) else 0f
                // 只在进度前进时刷新状态
                if (progress > lastProgress && now > lastEmitAt) {
                    // The time check also drops a second update that arrives within the same
                    // millisecond.
                    lastProgress = progress
                    lastEmitAt = now
                    setTask(task.id) { it.copy(progress = progress) }
                }
            }, resume)
            // LegacyFallback stops retrying at once and ends as a failure. Results other than the
            // three named ones use up an attempt with no wait.
            when (r) {
                is ChunkResult.Success -> { setTask(task.id) { it.copy(status = 2, errorMsg = null) }; success = true }
                is ChunkResult.LegacyFallback -> break
                is ChunkResult.Interrupted -> {
                    // The resume value from the result feeds the next attempt and is also stored
                    // on the task, so a later retryTask can continue from it.
                    resume = r.resume
                    setTask(task.id) { it.copy(resume = r.resume, errorMsg = r.reason) }
                    lastError = r.reason
                    // The wait grows with the attempt: 3, 6, 9 and 12 seconds after attempts 1 to
                    // 4, and none after the fifth.
                    if (attempt < MAX_ATTEMPTS) delay(3000L * attempt)
                }
                else -> {}
            }
            if (success) break
            attempt++
        } } finally { tmpFile.delete() }
        // Uses the last interruption reason, or the generic text if no attempt was interrupted.
        if (!success) setTask(task.id) { it.copy(status = 3, errorMsg = lastError) }
        return success
    }

    /**
     * Only the task with a matching id changes; an unknown id leaves the list as it was.
     */
    internal fun setTask(id: Long, transform: (UploadTask) -> UploadTask) {
        updateState { it.copy(tasks = it.tasks.map { u -> if (u.id == id) transform(u) else u }) }
    }

    /**
     * MutableStateFlow.update may run the block again on a concurrent change, so blocks passed
     * here must have no side effects.
     */
    internal fun updateState(block: (BackupUiState) -> BackupUiState) { _state.update(block) }

    // --- 持久化：传输历史 ---

    private suspend fun persistTasks() {
        try {
            // The resume value is not written, so an interrupted upload cannot continue after a
            // restart. Any failure here is ignored and the in-memory list is unaffected.
            val arr = JSONArray()
            // Only the last 100 entries in list order are written: new tasks are appended at the
            // end, so the newest are kept.
            _state.value.tasks.takeLast(100).forEach { t ->
                arr.put(JSONObject().apply {
                    put("id", t.id)
                    put("uri", t.uri.toString())
                    put("name", t.name)
                    put("size", t.size)
                    put("path", t.path)
                    // A successful task is always saved as complete, even if its last progress
                    // callback stopped short of 1.
                    put("progress", if (t.status == 2) 1.0 else t.progress.toDouble())
                    put("status", t.status) // 持久化真实状态
                    // Blank messages are left out, and restoreTasks then fills in a default for
                    // tasks that did not finish.
                    if (!t.errorMsg.isNullOrBlank()) put("errorMsg", t.errorMsg)
                    put("createdAt", t.createdAt)
                })
            }
            Store.saveTransHistory(getApplication(), arr.toString())
        } catch (_: Exception) {}
    }

    /**
     * 从持久化恢复任务列表。
     *
     * 状态取自 JSON 里的 "status" 字段：
     *  - status==2 → 已成功
     *  - 其它一律 → 失败（可继续）
     *
     * resume 不持久化，恢复时为 null。
     */
    private fun restoreTasks(json: String): List<UploadTask> {
        // Malformed JSON gives an empty list, non-object entries are skipped, and missing fields
        // fall back to zero or empty values.
        return try {
            val arr = JSONArray(json)
            (0 until arr.length()).mapNotNull { i ->
                val o = arr.optJSONObject(i) ?: return@mapNotNull null
                // Queued (0) and in-flight (1) tasks saved before the app stopped come back as
                // failed, so nothing starts uploading by itself after a restart. retryTask
                // requeues them.
                val status = o.optInt("status", 0)
                UploadTask(
                    id = o.optLong("id", 0),
                    uri = Uri.parse(o.optString("uri", "")),
                    name = o.optString("name", ""),
                    size = o.optLong("size", 0),
                    path = o.optString("path", ""),
                    progress = o.optDouble("progress", 0.0).toFloat(),
                    status = if (status == 2) 2 else 3, // 2=成功保留；其它统一为失败态（可继续）
                    errorMsg = if (status == 2) null
                               else o.optString("errorMsg", "").ifBlank { "应用重启中断" },
                    resume = null,
                    createdAt = o.optLong("createdAt", 0)
                )
            }
        } catch (_: Exception) { emptyList() }
    }

    /**
     * Restore errors are swallowed, so pairing state and backup history still load.
     */
    init {
        // 恢复传输历史 + 已配对设备状态 + 备份历史
        viewModelScope.launch {
            val app = getApplication<Application>()
            // 传输历史
            try {
                val json = Store.transHistoryFlow(app).first()
                val restored = restoreTasks(json)
                if (restored.isNotEmpty()) {
                    var maxId = 0L
                    for (t in restored) if (t.id > maxId) maxId = t.id
                    // Seeds TaskSeq with the highest restored id, e.g. restored ids 3, 7 and 5
                    // give 7, so ids from uploadFiles can continue above it.
                    TaskSeq.set(maxId)
                    updateState { it.copy(tasks = restored) }
                }
            } catch (_: Exception) {}
            val addr = Store.pcAddrFlow(app).first()
            val tok = Store.tokenFlow(app).first()
            // paired only reflects whether a token is stored.
            updateState { it.copy(paired = tok.isNotEmpty(), pcAddr = addr) }
            // collect never returns while the scope is alive, so this coroutine stays active for
            // the ViewModel's lifetime.
            Store.backupHistoryFlow(app).collect { h -> updateState { it.copy(history = h) } }
        }
    }

    /**
     * All tasks from one pick share the same createdAt. The list is saved before the queue runs,
     * so new tasks are stored as queued and would restore as failed after a restart.
     */
    fun uploadFiles(files: List<PickedFile>) {
        if (files.isEmpty()) return
        val now = System.currentTimeMillis()
        val newTasks = files.map { f ->
            UploadTask(id = TaskSeq.incrementAndGet(), uri = f.uri, name = f.name, size = f.size, path = f.path, createdAt = now)
        }
        updateState { it.copy(tasks = it.tasks + newTasks) } // 追加到队列末尾
        viewModelScope.launch(Dispatchers.IO) {
            persistTasks(); consumeQueue()
        }
    }

    fun retryTask(id: Long) {
        // Progress and any in-memory resume value are kept. An active run picks the task up;
        // otherwise the launched consumeQueue starts a run.
        updateState { it.copy(tasks = it.tasks.map { t -> if (t.id == id) t.copy(status = 0, errorMsg = null) else t }) }
        viewModelScope.launch(Dispatchers.IO) {
            persistTasks(); consumeQueue()
        }
    }

    fun syncFromPc() {
        // Ignored while a sync is in progress, so repeated taps send only one request.
        if (_state.value.syncing) return
        updateState { it.copy(syncing = true, lastSyncMsg = "同步中…", syncMsgVisible = true) }
        viewModelScope.launch {
            val app = getApplication<Application>()
            try {
                val pairToken = Store.tokenFlow(app).first()
                if (pairToken.isEmpty()) { updateState { it.copy(syncing = false, lastSyncMsg = "未配对") }; return@launch }
                val sync = PairViewModel.getInstance(app)
                val client = sync.buildSharedApiClient()
                val manifest = client.backupManifest()
                if (manifest == null || !manifest.optBoolean("ok")) {
                    updateState { it.copy(syncing = false, lastSyncMsg = "同步失败") }; return@launch
                }
                val files = manifest.optJSONArray("files") ?: JSONArray()
                val pcRecords = (0 until files.length()).mapNotNull { i ->
                    val f = files.optJSONObject(i) ?: return@mapNotNull null
                    // The name is the part after the last slash, or the whole path when there is
                    // no slash; entries with an empty path are dropped.
                    val relPath = f.optString("path", ""); val fname = relPath.substringAfterLast('/', relPath); if (fname.isEmpty()) return@mapNotNull null
                    val ts = f.optLong("mtime", 0)
                    // Manifest records carry only name, type, size and time, with mtime read as
                    // Unix seconds.
                    BackupRecord(fname, classifyFile(fname), f.optLong("size", 0), ts, fmtTime(ts))
                }.sortedByDescending { it.time }
                val before = _state.value.history.size; Store.replaceBackupRecords(app, pcRecords)
                updateState {
                    // This compares list sizes, not individual records, so a shrink also reports
                    // up to date.
                    // The size is taken before the replace, which the history flow may already
                    // have delivered here.
                    val newCount = pcRecords.size - before
                    it.copy(syncing = false, lastSyncMsg = if (newCount > 0) "新增$newCount 个" else "已是最新")
                }
            } catch (e: Exception) { updateState { it.copy(syncing = false, lastSyncMsg = "同步失败：${e.message}") } }
        }
    }

    /**
     * Also writes an empty array through persistTasks, so the cleared list is what gets restored
     * later.
     */
    fun clearTransHistory() { updateState { it.copy(tasks = emptyList()) }; viewModelScope.launch(Dispatchers.IO) { persistTasks() } }
    fun clearSyncMsg() { updateState { it.copy(lastSyncMsg = null) } }
    fun clearError() { updateState(ClearError) }

    // --- 删除本地文件 ---

    fun deleteLocalFiles(keys: Set<String>) {
        // A second call while a deletion is running is ignored.
        if (_state.value.deleting) return
        updateState { it.copy(deleting = true, deleteMsg = null) }
        viewModelScope.launch(Dispatchers.IO) {
            val app = getApplication<Application>()
            var deleted = 0
            var notFound = 0
            var noSource = 0
            var failed = 0
            var alreadyDeleted = 0
            val marked = LinkedHashSet<String>()
            for (key in keys) {
                // Keys are the record time and name joined by an underscore, e.g. "12_a.jpg". Keys
                // with no matching record are skipped and not counted.
                val record = _state.value.history.find { "${it.time}_${it.name}" == key } ?: continue
                if (record.deleted) { alreadyDeleted++; continue }
                if (record.srcUri.isEmpty()) { noSource++; continue }
                when (deleteSourceFile(app, record)) {
                    // Both a real delete and an already-missing file mark the record deleted.
                    // Failures stay unmarked so they can be tried again.
                    0 -> { deleted++; marked.add(key) }
                    1 -> { notFound++; marked.add(key) }
                    else -> failed++
                }
            }
            // A single store call marks every collected key at the end, and only if there is at
            // least one.
            if (marked.isNotEmpty()) Store.markBackupRecordsDeleted(app, marked)
            updateState { it.copy(
                deleting = false,
                deleteMsg = "已删除 $deleted 个，本地已不存在 $notFound 个，此前已删除 $alreadyDeleted 个，无来源 $noSource 个，失败 $failed 个"
            ) }
        }
    }

    /** 返回 0=已删除，1=文件已不存在，2=删除失败 */
    private suspend fun deleteSourceFile(app: Application, record: BackupRecord): Int {
        // A stored path wins, and a missing file there returns 1 without trying the other routes.
        // A file that can't be deleted directly falls through to the routes below.
        if (record.srcPath.isNotEmpty()) {
            val file = File(record.srcPath)
            if (!file.exists()) return 1
            try { if (file.delete()) return 0 } catch (_: Exception) {}
        }
        // Reached when there is no stored path, or when the direct delete failed or returned
        // false.
        val uri = try { Uri.parse(record.srcUri) } catch (_: Exception) { return 2 }
        // Security errors and other failures fall through to the tree and MediaStore routes. Only
        // FileNotFoundException ends the search as not found.
        try {
            if (DocumentsContract.deleteDocument(app.contentResolver, uri)) return 0
        } catch (_: SecurityException) {
        } catch (_: FileNotFoundException) {
            return 1
        } catch (_: Exception) {
        }
        // Searches the folder tree stored as safTreeUri, matching by name and, when the size is
        // positive, by size. Any error on this route or the next counts as a failure, 2.
        return try {
            val treeUri = Store.safTreeUriFlow(app).first()
            if (treeUri.isNotEmpty()) {
                val found = DocumentFile.fromTreeUri(app, Uri.parse(treeUri))
                    ?.let { searchInCommonDirs(it, record.name, record.size) }
                if (found != null && found.delete()) return 0
            }
            // Last route: a MediaStore row with the same display name and size.
            if (deleteViaMediaStore(app, record.name, record.size)) 0 else 2
        } catch (_: Exception) { 2 }
    }

    /**
     * Collections are tried in order, and only the first matching row in each is deleted. Returns
     * true as soon as one delete removes a row, and false on no match or any error.
     */
    private fun deleteViaMediaStore(ctx: Context, filename: String, size: Long): Boolean {
        try {
            val uris = listOf(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Files.getContentUri("external")
            )
            val proj = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE)
            // The size is passed as text, so a row matches only when its stored size equals the
            // record size exactly.
            val sel = "${MediaStore.MediaColumns.DISPLAY_NAME} = ? AND ${MediaStore.MediaColumns.SIZE} = ?"
            for (collection in uris) {
                ctx.contentResolver.query(collection, proj, sel, arrayOf(filename, size.toString()), null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
                        val uri = ContentUris.withAppendedId(collection, id)
                        if (ctx.contentResolver.delete(uri, null, null) > 0) return true
                    }
                }
            }
        } catch (_: Exception) {}
        return false
    }

    fun clearDeleteMsg() { updateState { it.copy(deleteMsg = null) } }
}
