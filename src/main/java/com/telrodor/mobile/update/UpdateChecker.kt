package com.telrodor.mobile.update

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.telrodor.mobile.AppVersion
import com.telrodor.mobile.R
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Asks the update server for the latest version, downloads the APK with progress and hands it to
 * the system installer.
 *
 * The server address is a setting: the value stored under [KEY_SERVER] in the [PREFS] preferences,
 * else the string resource `update_server`. Both are empty by default, and then no check is made.
 * The server answers `GET <server>/api/app/version?platform=android&current=<version>` with
 * `{"version": "...", "url": "...", "notes": "..."}`.
 */
object UpdateChecker {
    const val PREFS = "update"
    const val KEY_SERVER = "server"
    private const val AUTHORITY = "com.telrodor.mobile.fileprovider"

    /** A version newer than the running one. [url] and [downloadUrl] name the same APK. */
    data class UpdateInfo(val version: String, val url: String, val notes: String) {
        val downloadUrl: String get() = url
    }

    data class DownloadResult(val ok: Boolean, val file: File?, val error: String?)

    private var appContext: Context? = null

    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /** Keeps the application context, which [check] and the download need. */
    fun init(ctx: Context) {
        appContext = ctx.applicationContext
    }

    /** [checkUpdate] for the running version. */
    suspend fun check(): UpdateInfo? = checkUpdate(AppVersion.APP_VERSION)

    /**
     * The latest version if it is newer than [currentVersion]; null when it is not, when no server
     * is set, or when the check fails.
     */
    suspend fun checkUpdate(currentVersion: String): UpdateInfo? = withContext(Dispatchers.IO) {
        val ctx = appContext ?: return@withContext null
        val base = serverUrl(ctx).ifBlank { return@withContext null }
        val url = "${base.trimEnd('/')}/api/app/version".toHttpUrlOrNull()?.newBuilder()
            ?.addQueryParameter("platform", "android")
            ?.addQueryParameter("current", currentVersion)
            ?.build() ?: return@withContext null
        try {
            client.newCall(Request.Builder().url(url).build()).execute().use { resp ->
                if (!resp.isSuccessful) return@withContext null
                val o = JSONObject(resp.body?.string().orEmpty())
                val version = o.optString("version")
                val apk = o.optString("url").ifBlank { o.optString("downloadUrl") }
                // 只有比当前版本新时才提示更新
                if (version.isBlank() || apk.isBlank() || compareVersions(version, currentVersion) <= 0) {
                    null
                } else {
                    UpdateInfo(version, apk, o.optString("notes"))
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /** Downloads into the app cache; [onProgress] gets 0..1 as the bytes arrive. */
    suspend fun downloadApk(url: String, onProgress: (Float) -> Unit): DownloadResult {
        val ctx = appContext ?: return DownloadResult(false, null, "下载失败：更新服务未初始化")
        return download(ctx, url, onProgress)
    }

    /** The same download; null on any failure. */
    suspend fun downloadApk(ctx: Context, url: String, onProgress: (Float) -> Unit): File? =
        download(ctx.applicationContext, url, onProgress).file

    /** Hands the APK to the system installer through the app's FileProvider. */
    fun installApk(ctx: Context, file: File) {
        val uri = FileProvider.getUriForFile(ctx, AUTHORITY, file)
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        ctx.startActivity(intent)
    }

    private fun serverUrl(ctx: Context): String =
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_SERVER, null)
            ?: ctx.getString(R.string.update_server)

    private suspend fun download(ctx: Context, url: String, onProgress: (Float) -> Unit): DownloadResult =
        withContext(Dispatchers.IO) {
            val dir = File(ctx.cacheDir, "update").apply { mkdirs() }
            val target = File(dir, "update.apk")
            val part = File(dir, "update.apk.part")
            try {
                client.newCall(Request.Builder().url(url).build()).execute().use { resp ->
                    if (!resp.isSuccessful) return@withContext DownloadResult(false, null, "下载失败：HTTP ${resp.code}")
                    val body = resp.body ?: return@withContext DownloadResult(false, null, "下载失败：没有内容")
                    val total = body.contentLength()
                    var read = 0L
                    var lastPercent = -1
                    body.byteStream().use { input ->
                        part.outputStream().use { out ->
                            val buf = ByteArray(64 * 1024)
                            while (true) {
                                val n = input.read(buf)
                                if (n < 0) break
                                out.write(buf, 0, n)
                                read += n
                                // 按百分比回调，避免每块数据都刷新界面
                                if (total > 0) {
                                    val percent = (read * 100 / total).toInt()
                                    if (percent != lastPercent) {
                                        lastPercent = percent
                                        onProgress(read.toFloat() / total)
                                    }
                                }
                            }
                        }
                    }
                    if (total > 0 && read != total) throw IOException("文件不完整（$read/$total）")
                }
                target.delete()
                if (!part.renameTo(target)) throw IOException("无法保存文件")
                onProgress(1f)
                DownloadResult(true, target, null)
            } catch (e: Exception) {
                part.delete()
                DownloadResult(false, null, "下载失败：${e.message ?: e.javaClass.simpleName}")
            }
        }

    /** Compares dotted versions number by number ("1.10.0" > "1.9.2"); a leading "v" is ignored. */
    private fun compareVersions(a: String, b: String): Int {
        fun parts(v: String) = v.trim().removePrefix("v").removePrefix("V")
            .split('.', '-').map { it.toIntOrNull() ?: 0 }
        val x = parts(a)
        val y = parts(b)
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }
}
