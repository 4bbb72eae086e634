package com.telrodor.mobile.network

import android.util.Base64
import com.telrodor.mobile.data.LocalTodo
import com.telrodor.mobile.data.PendingTodoUpdate
import com.telrodor.mobile.ui.viewmodel.FileEntry
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.io.RandomAccessFile
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/** A PC answer that is not a success: the HTTP [status] and the PC's `msg`. */
class ApiException(val status: Int, msg: String) : IOException(msg)

/** One custom model configured on the PC. */
data class PcModel(val pcId: String, val name: String, val apiUrl: String, val apiKey: String, val model: String)

/** The PC's model list: whether its built-in model is usable, and its custom models. */
data class PcModels(val builtinAvailable: Boolean, val customs: List<PcModel>)

/** One page of a PC folder listing. */
data class FilePage(val entries: List<FileEntry>, val total: Int, val hasMore: Boolean)

/**
 * Client of the PC companion's HTTP API.
 *
 * LAN mode (`ApiClient("http://IP:PORT", token)`) talks to the PC directly and sends the token as
 * `x-sync-token`. Public mode (`ApiClient("", token, signaling, pcMid)`) sends the same requests
 * through [SignalingClient.tunnelRequest]; binary bodies then travel base64-encoded, asked for
 * with the query parameter `enc=base64`. The PC answers JSON with `ok`; a failure carries `msg`
 * and is thrown as [ApiException]. Times on the wire are seconds.
 */
class ApiClient(
    baseUrl: String,
    private val token: String,
    private val signaling: SignalingClient? = null,
    private val pcMid: String = "",
) {
    private val base = baseUrl.trim().trimEnd('/')

    /** Whether requests go through the signalling tunnel. */
    val isTunnel: Boolean get() = signaling != null && base.isEmpty()

    private class Reply(val code: Int, val body: ByteArray)

    // 发送一次请求：局域网直连，或经信令隧道转发
    private suspend fun exchange(method: String, path: String, body: ByteArray? = null, binaryBody: Boolean = false, binaryReply: Boolean = false): Reply =
        withContext(Dispatchers.IO) {
            val sc = signaling
            if (isTunnel && sc != null) {
                val p = if (binaryBody || binaryReply) path + (if ('?' in path) "&" else "?") + "enc=base64" else path
                val sent = body?.let { if (binaryBody) Base64.encodeToString(it, Base64.NO_WRAP) else String(it, Charsets.UTF_8) }
                val r = sc.tunnelRequest(pcMid, method, p, token, sent)
                val status = r.optInt("status", 0)
                if (status == 0) throw IOException("公网通道无响应")
                val text = r.optString("body", "")
                val bytes = if (binaryReply && status in 200..299) Base64.decode(text, Base64.DEFAULT) else text.toByteArray(Charsets.UTF_8)
                Reply(status, bytes)
            } else {
                val type = if (binaryBody) OCTET else JSON
                val req = Request.Builder()
                    .url(base + path)
                    .header("x-sync-token", token)
                    .method(method, body?.toRequestBody(type) ?: if (method == "POST" || method == "PUT") ByteArray(0).toRequestBody(type) else null)
                    .build()
                client.newCall(req).execute().use { r -> Reply(r.code, r.body?.bytes() ?: ByteArray(0)) }
            }
        }

    // JSON 请求：非 2xx 或 ok=false 时抛出 ApiException（带电脑端 msg）
    private suspend fun json(method: String, path: String, body: JSONObject? = null): JSONObject {
        val r = exchange(method, path, body?.toString()?.toByteArray(Charsets.UTF_8))
        return parseOk(r)
    }

    private fun parseOk(r: Reply): JSONObject {
        val text = String(r.body, Charsets.UTF_8)
        val obj = try { JSONObject(text) } catch (_: Exception) { null }
        if (r.code !in 200..299 || obj == null || !obj.optBoolean("ok", false)) {
            val msg = obj?.optString("msg", "")?.takeIf { it.isNotEmpty() } ?: "请求失败（HTTP ${r.code}）"
            throw ApiException(r.code, msg)
        }
        return obj
    }

    // ---- 配对与状态 ----

    /** Pairs with the 6-digit [code] the PC shows. Never throws: a failure gives `ok = false` and why. */
    suspend fun pair(code: String, deviceName: String, deviceId: String): PairResult = try {
        val o = json("POST", "/api/pair", JSONObject().put("code", code).put("deviceName", deviceName).put("deviceId", deviceId))
        PairResult(true, "配对成功", o.optString("token", ""), o.optString("pcName", ""), o.optString("mid", ""))
    } catch (e: ApiException) {
        PairResult(false, e.message ?: "配对失败")
    } catch (e: Exception) {
        PairResult(false, "连接失败：${e.message ?: "网络异常"}")
    }

    /** The PC's status `{ok, pcName, version}` when it answers and accepts the token, else null. */
    suspend fun status(): JSONObject? = try { json("GET", "/api/status") } catch (_: Exception) { null }

    // ---- 待办 ----

    /** All todos on the PC; throws on any failure. */
    suspend fun getTodos(): List<Todo> {
        val arr = json("GET", "/api/todos").optJSONArray("todos") ?: JSONArray()
        return (0 until arr.length()).mapNotNull { arr.optJSONObject(it)?.let(::parseTodo) }
    }

    /** [getTodos], or null on any failure. */
    suspend fun getTodosOrNull(): List<Todo>? = try { getTodos() } catch (_: Exception) { null }

    /** Creates a todo on the PC from a local one and returns it with the PC's id. */
    suspend fun createTodo(t: LocalTodo): Todo {
        val body = JSONObject()
            .put("title", t.title).put("status", t.status).put("priority", t.priority)
            .put("due_date", t.dueDate).put("note", t.note).put("category", t.category)
            .put("created_at", t.createdAt / 1000)
        return parseTodo(json("POST", "/api/todos", body).getJSONObject("todo"))
    }

    /**
     * Applies an edit to todo `u.pcId`: its fields, new progress text (lines), progresses to
     * delete or edit (JSON arrays keyed by `ts`), or the whole todo's deletion. The PC refuses an
     * edit made on an older version than its own (`baseUpdatedAt` > 0 and older) with status 409.
     * Returns the updated todo, or null when it was deleted.
     */
    suspend fun updateTodo(u: PendingTodoUpdate): Todo? {
        val body = JSONObject()
            .put("baseUpdatedAt", u.baseUpdatedAt).put("editedAt", u.editedAt)
            .put("title", u.title).put("status", u.status).put("priority", u.priority)
            .put("due_date", u.dueDate).put("note", u.note).put("category", u.category)
            .put("progress", u.progress).put("deleteTodoIntent", u.deleteTodoIntent)
            .put("deleteProgresses", JSONArray(u.deleteProgresses.ifBlank { "[]" }))
            .put("editProgresses", JSONArray(u.editProgresses.ifBlank { "[]" }))
        val o = json("POST", "/api/todos/${u.pcId}", body)
        return o.optJSONObject("todo")?.let(::parseTodo)
    }

    /** Sets the status (`pending` | `doing` | `done`) of todo [id]; the PC stamps `completed_at`. */
    suspend fun updateTodoStatus(id: Long, status: String): Todo =
        parseTodo(json("POST", "/api/todos/$id/status", JSONObject().put("status", status)).getJSONObject("todo"))

    /** Deletes todo [id] on the PC. */
    suspend fun deleteTodo(id: Long) {
        json("DELETE", "/api/todos/$id")
    }

    private fun parseTodo(o: JSONObject): Todo {
        val pa = o.optJSONArray("progresses") ?: JSONArray()
        val progresses = (0 until pa.length()).mapNotNull { pa.optJSONObject(it) }
            .map { TodoProgress(it.optLong("ts", 0L), it.optString("text", "")) }
        return Todo(
            o.optLong("id", 0L), o.optString("title", ""), o.optString("status", "pending"),
            o.optInt("priority", 0), o.optString("due_date", ""), o.optString("note", ""),
            o.optLong("created_at", 0L), o.optLong("updated_at", 0L), o.optLong("completed_at", 0L),
            o.optString("category", ""), progresses,
        )
    }

    // ---- 模型与备份清单 ----

    /** The PC's model list, or null when the PC can't give it. */
    suspend fun getModelConfigs(): PcModels? = try {
        val o = json("GET", "/api/models")
        val arr = o.optJSONArray("customs") ?: JSONArray()
        PcModels(o.optBoolean("builtinAvailable", false), (0 until arr.length()).mapNotNull { arr.optJSONObject(it) }.map {
            PcModel(it.optString("id", ""), it.optString("name", ""), it.optString("apiUrl", ""), it.optString("apiKey", ""), it.optString("model", ""))
        })
    } catch (_: Exception) { null }

    /** `{ok, files:[{path, size, mtime}]}` of the files backed up on the PC, or null on failure. */
    suspend fun backupManifest(): JSONObject? = try { json("GET", "/api/backup/manifest") } catch (_: Exception) { null }

    // ---- 浏览电脑文件 ----

    /**
     * One page (from 1) of folder [path] ("" is the root), sorted by `name` | `type` | `modified`,
     * filtered by [query] when not blank. `modified` of an entry is in seconds.
     */
    suspend fun listFiles(path: String, page: Int = 1, pageSize: Int = 50, sort: String = "modified", query: String = ""): FilePage {
        val o = json("GET", "/api/files?path=${enc(path)}&page=$page&pageSize=$pageSize&sort=${enc(sort)}&q=${enc(query)}")
        val arr = o.optJSONArray("entries") ?: JSONArray()
        val entries = (0 until arr.length()).mapNotNull { arr.optJSONObject(it) }.map {
            FileEntry(it.optString("name", ""), it.optBoolean("isDir", false), it.optLong("size", 0L), it.optLong("modified", 0L), it.optString("path", ""))
        }
        val total = o.optInt("total", entries.size)
        return FilePage(entries, total, o.optBoolean("hasMore", page * pageSize < total))
    }

    /** A small JPEG of image [path], or null when the PC has none. */
    suspend fun fetchThumb(path: String): ByteArray? = try {
        val r = exchange("GET", "/api/thumb?path=${enc(path)}", binaryReply = true)
        if (r.code in 200..299 && r.body.isNotEmpty()) r.body else null
    } catch (_: Exception) { null }

    /** Writes file [path] of the PC to [out]; returns the byte count. Throws on failure. */
    suspend fun download(path: String, out: OutputStream): Long {
        val p = "/api/download?path=${enc(path)}"
        if (!isTunnel) {
            // 局域网：边收边写，不把整个文件读进内存
            return withContext(Dispatchers.IO) {
                val req = Request.Builder().url(base + p).header("x-sync-token", token).build()
                client.newCall(req).execute().use { r ->
                    if (!r.isSuccessful) parseOk(Reply(r.code, r.body?.bytes() ?: ByteArray(0)))
                    r.body?.byteStream()?.copyTo(out) ?: 0L
                }
            }
        }
        val r = exchange("GET", p, binaryReply = true)
        if (r.code !in 200..299) parseOk(r)
        withContext(Dispatchers.IO) { out.write(r.body) }
        return r.body.size.toLong()
    }

    // ---- 分片上传（断点续传） ----

    /**
     * Uploads [file] to the PC's backup folder as [name] in chunks, reporting `(loaded, total)`
     * bytes. With [resume] it continues the PC's session from the bytes the PC holds. A lost link
     * gives [ChunkResult.Interrupted] with where to resume; a PC without the chunk API gives
     * [ChunkResult.LegacyFallback].
     */
    suspend fun uploadFileWithProgress(file: File, name: String, onProgress: (Long, Long) -> Unit, resume: ChunkResume?): ChunkResult {
        val total = file.length()
        var uploadId = ""
        var offset = 0L
        try {
            if (resume != null) {
                // 续传：以电脑端实际已保存的字节数为准
                val r = exchange("GET", "/api/upload/status?uploadId=${enc(resume.uploadId)}")
                if (r.code in 200..299) {
                    uploadId = resume.uploadId
                    offset = parseOk(r).optLong("offset", 0L)
                }
            }
            if (uploadId.isEmpty()) {
                val r = exchange("POST", "/api/upload/init", JSONObject().put("name", name).put("size", total).toString().toByteArray())
                if (r.code == 404) return ChunkResult.LegacyFallback
                val o = parseOk(r)
                uploadId = o.getString("uploadId")
                offset = o.optLong("offset", 0L)
            }
            onProgress(offset, total)
            RandomAccessFile(file, "r").use { raf ->
                val buf = ByteArray(CHUNK)
                while (offset < total) {
                    val n = withContext(Dispatchers.IO) { raf.seek(offset); raf.read(buf, 0, minOf(CHUNK.toLong(), total - offset).toInt()) }
                    val r = exchange("POST", "/api/upload/chunk?uploadId=${enc(uploadId)}&offset=$offset", buf.copyOf(n), binaryBody = true)
                    val o = try { JSONObject(String(r.body, Charsets.UTF_8)) } catch (_: Exception) { JSONObject() }
                    when {
                        r.code in 200..299 -> offset = o.optLong("offset", offset + n)
                        // 偏移不一致：从电脑端记录的位置继续
                        r.code == 409 && o.has("offset") -> offset = o.getLong("offset")
                        r.code >= 500 -> return ChunkResult.Interrupted(ChunkResume(uploadId, offset), o.optString("msg", "电脑端错误（HTTP ${r.code}）"))
                        else -> return ChunkResult.Failed(o.optString("msg", "上传失败（HTTP ${r.code}）"))
                    }
                    onProgress(offset, total)
                }
            }
            parseOk(exchange("POST", "/api/upload/complete", JSONObject().put("uploadId", uploadId).toString().toByteArray()))
            return ChunkResult.Success
        } catch (e: ApiException) {
            return ChunkResult.Failed(e.message ?: "上传失败")
        } catch (e: IOException) {
            val reason = "上传中断：${e.message ?: "网络异常"}"
            // 续传时连状态都没问到（电脑端还没恢复）：仍是中断，下次带着同一个 resume 再试
            return if (uploadId.isNotEmpty()) ChunkResult.Interrupted(ChunkResume(uploadId, offset), reason)
                else if (resume != null) ChunkResult.Interrupted(resume, reason) else ChunkResult.Failed(reason)
        }
    }

    private companion object {
        const val CHUNK = 256 * 1024
        val JSON = "application/json; charset=utf-8".toMediaType()
        val OCTET = "application/octet-stream".toMediaType()
        val client: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()

        fun enc(s: String): String = URLEncoder.encode(s, "UTF-8")
    }
}
