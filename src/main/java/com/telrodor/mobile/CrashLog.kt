package com.telrodor.mobile

import android.app.Application
import android.content.Context
import android.os.Build
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Keeps the stack trace of the last uncaught exception in a private file, so the next start can
 * show it (SplashScreen) until the user clears it.
 */
object CrashLog {
    private const val FILE_NAME = "crash.log"

    private fun file(ctx: Context) = File(ctx.filesDir, FILE_NAME)

    /**
     * Sets a default uncaught-exception handler that writes the crash to the private file and then
     * hands the exception on to the handler that was installed before, so the system still ends
     * the process as usual.
     */
    fun install(app: Application) {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            // 写日志失败也不能挡住原来的处理流程
            runCatching { file(app).writeText(report(thread, error)) }
            if (previous != null) {
                previous.uncaughtException(thread, error)
            } else {
                // 没有原处理器时（如在 JVM 上测试）照 Java 默认的方式输出
                System.err.print("Exception in thread \"${thread.name}\" ")
                error.printStackTrace()
            }
        }
    }

    /** The log of the last crash, or null when there was none since the last [clear]. */
    fun readCrashLog(ctx: Context): String? {
        val f = file(ctx)
        if (!f.exists()) return null
        return runCatching { f.readText() }.getOrNull()?.takeIf { it.isNotBlank() }
    }

    fun clear(ctx: Context) {
        file(ctx).delete()
    }

    private fun report(thread: Thread, error: Throwable): String {
        val trace = StringWriter()
        error.printStackTrace(PrintWriter(trace))
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        return "时间: $time\n" +
            "版本: ${AppVersion.APP_VERSION}\n" +
            "设备: ${Build.MANUFACTURER} ${Build.MODEL}（Android ${Build.VERSION.RELEASE}，API ${Build.VERSION.SDK_INT}）\n" +
            "线程: ${thread.name}\n\n" +
            trace
    }
}
