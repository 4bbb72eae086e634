package com.telrodor.mobile.ui.viewmodel

import android.app.Application
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.telrodor.mobile.network.ApiClient
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The 电脑 tab: browses the paired PC's folders page by page (50 a page), searches and sorts the
 * current folder, fetches thumbnails, and downloads files to the phone. One instance per process,
 * like the other view models; the client comes from [PairViewModel.buildSharedApiClient], so LAN
 * and public mode behave the same here.
 */
class BrowseViewModel(app: Application) : AndroidViewModel(app) {

    private val _state = MutableStateFlow(BrowseUiState())
    val state: StateFlow<BrowseUiState> = _state

    // 当前的列表加载（新的加载会取消旧的，避免旧结果覆盖新目录）
    private var loadJob: Job? = null

    companion object {
        private var appInstance: BrowseViewModel? = null

        fun getInstance(context: Context): BrowseViewModel {
            val app = context.applicationContext as Application
            synchronized(this) {
                // 换了 Application（如测试中）时另建实例
                appInstance?.takeIf { it.getApplication<Application>() === app }?.let { return it }
                return BrowseViewModel(app).also { appInstance = it }
            }
        }

        /** Parent of a PC path ("" is the root); PC paths may use either separator. */
        fun parentOf(path: String): String {
            val p = path.trimEnd('/', '\\')
            val i = p.lastIndexOfAny(charArrayOf('/', '\\'))
            return if (i <= 0) "" else p.substring(0, i)
        }
    }

    private suspend fun client(): ApiClient {
        val pair = PairViewModel.getInstance(getApplication())
        val s = pair.state.value
        _state.update { it.copy(pcAddr = s.pcAddr) }
        return pair.buildSharedApiClient()
    }

    /**
     * Lists folder [path] from page 1. With [reset] the old entries are cleared and a spinner
     * shows; without it they stay until the new page arrives.
     */
    fun loadDir(path: String, reset: Boolean = true) {
        _state.update {
            if (reset) it.copy(currentPath = path, entries = emptyList(), loading = true, loadingMore = false, error = null, page = 1, total = 0, hasMore = false)
            else it.copy(currentPath = path, loading = it.entries.isEmpty(), error = null)
        }
        startLoad()
    }

    // 读取第 1 页（新的加载取消旧的，搜索框每次输入都重新读取）
    private fun startLoad() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val s = _state.value
            try {
                val page = client().listFiles(s.currentPath, 1, s.pageSize, s.sortParam, s.searchQuery)
                _state.update {
                    it.copy(entries = page.entries.distinctBy { e -> e.path }, page = 1, total = page.total,
                        hasMore = page.hasMore, loading = false, loadingMore = false, error = null)
                }
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                _state.update { it.copy(loading = false, loadingMore = false, error = "加载失败：${e.message ?: "无法连接电脑"}") }
            }
        }
    }

    /** Appends the next page; ignored while one loads or when all entries are shown. */
    fun loadMore() {
        val s = _state.value
        if (s.loading || s.loadingMore || !s.hasMore) return
        _state.update { it.copy(loadingMore = true) }
        loadJob = viewModelScope.launch {
            try {
                val next = s.page + 1
                val page = client().listFiles(s.currentPath, next, s.pageSize, s.sortParam, s.searchQuery)
                _state.update {
                    // 翻页期间目录有增删时，按路径去重（列表以路径为 key）
                    it.copy(entries = (it.entries + page.entries).distinctBy { e -> e.path }, page = next,
                        total = page.total, hasMore = page.hasMore, loadingMore = false)
                }
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                _state.update { it.copy(loadingMore = false, error = "加载失败：${e.message ?: "无法连接电脑"}") }
            }
        }
    }

    /** Goes up one folder; false at the root, where there is nothing to go back to. */
    fun goBack(): Boolean {
        val cur = _state.value.currentPath
        if (cur.isEmpty()) return false
        loadDir(parentOf(cur), reset = true)
        return true
    }

    /** Filters the current folder by name, from page 1. */
    fun search(q: String) {
        _state.update { it.copy(searchQuery = q, loading = true, error = null, page = 1) }
        startLoad()
    }

    /** 0 名称, 1 类型, 2 时间; reloads the current folder in that order. */
    fun setSortMode(mode: Int) {
        _state.update { it.copy(sortMode = mode) }
        loadDir(_state.value.currentPath, reset = true)
    }

    /** Thumbnail bytes of PC file [path], or null (no thumbnail or offline). */
    suspend fun fetchThumb(path: String): ByteArray? = try { client().fetchThumb(path) } catch (_: Exception) { null }

    // 下载到目标文件；失败时删掉半截文件
    private suspend fun fetchTo(path: String, dest: File) {
        val c = client()
        withContext(Dispatchers.IO) {
            try {
                dest.parentFile?.mkdirs()
                dest.outputStream().use { c.download(path, it) }
            } catch (e: Exception) {
                dest.delete()
                throw e
            }
        }
    }

    /**
     * Downloads PC file [path] into the phone's public Download folder as [name] (a free name
     * such as "a (1).txt" when taken) and reports `(ok, message)`.
     */
    fun downloadToPublic(path: String, name: String, onResult: (Boolean, String) -> Unit) {
        _state.update { it.copy(downloading = name) }
        viewModelScope.launch {
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val dest = freeFile(dir, name)
            val result = try {
                fetchTo(path, dest)
                MediaScannerConnection.scanFile(getApplication(), arrayOf(dest.path), null, null)
                true to "已下载到 ${Environment.DIRECTORY_DOWNLOADS}/${dest.name}"
            } catch (e: Exception) {
                false to "下载失败：${e.message ?: "无法连接电脑"}"
            }
            _state.update { it.copy(downloading = null) }
            onResult(result.first, result.second)
        }
    }

    /**
     * Fetches PC file [path] into the app cache for viewing and hands over the local copy, or
     * null with the reason.
     */
    fun fetchForPreview(path: String, name: String, onResult: (File?, String) -> Unit) {
        _state.update { it.copy(downloading = name) }
        viewModelScope.launch {
            val dest = File(File(getApplication<Application>().cacheDir, "browse"), name)
            val result = try {
                fetchTo(path, dest)
                dest to ""
            } catch (e: Exception) {
                null to "打开失败：${e.message ?: "无法连接电脑"}"
            }
            _state.update { it.copy(downloading = null) }
            onResult(result.first, result.second)
        }
    }

    private fun freeFile(dir: File, name: String): File {
        var f = File(dir, name)
        val base = name.substringBeforeLast('.')
        val ext = name.substringAfterLast('.', "").let { if (it.isEmpty()) "" else ".$it" }
        var n = 1
        while (f.exists()) f = File(dir, "$base (${n++})$ext")
        return f
    }
}
