/*
 * Checks CrashLog under a plain Application. After install, a crash sent to the new default
 * handler must reach the previous handler and be written to a log. readCrashLog returns that log
 * until clear empties it.
 */
package com.telrodor.mobile

import android.app.Application
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashLogTest {
    /** 崩溃写入日志并交给原来的处理器；下次启动读出，清除后为空 */
    @Test
    fun crashIsLoggedChainedReadBackAndCleared() {
        val app = RuntimeEnvironment.getApplication()
        val original = Thread.getDefaultUncaughtExceptionHandler()
        var chained: Throwable? = null
        // A recording handler is set first, so install has a previous handler to chain to.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> chained = e }
        try {
            CrashLog.install(app)
            val crash = IllegalStateException("boom in test")
            // The handler is invoked directly on the current thread, so no thread dies.
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)

            assertSame(crash, chained)
            val log = CrashLog.readCrashLog(app)!!
            assertTrue(log, log.contains("IllegalStateException: boom in test"))
            // The log must hold the stack trace with this test's frames, not only the message.
            assertTrue(log, log.contains("CrashLogTest"))
            CrashLog.clear(app)
            assertNull(CrashLog.readCrashLog(app))
        } finally {
            // Restores the process-wide handler so later tests are unaffected.
            Thread.setDefaultUncaughtExceptionHandler(original)
        }
    }
}
