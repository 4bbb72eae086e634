package com.telrodor.mobile

import android.Manifest
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.telrodor.mobile.update.UpdateChecker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files

/** The jobs that start at MainActivity: a reminder's target, the crash report of the splash, the update check. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Without a target, the intent carries no extra, which gives a plain launch.
     */
    private fun launch(target: String? = null) = ActivityScenario.launch<MainActivity>(
        Intent(app, MainActivity::class.java).apply { target?.let { putExtra("target", it) } }
    )

    /** 提醒打开待办；待办页请求通知权限（启动时不请求，见下面的更新检查） */
    @Test
    fun reminderOpensTheTodoTabWhichAsksForNotifications() {
        launch("todo").use { scenario ->
            compose.waitUntilAtLeastOneExists(hasText("搜索待办事项…"), 10_000)
            // The last request must hold exactly one permission, POST_NOTIFICATIONS.
            scenario.onActivity { assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS),
                shadowOf(it).lastRequestedPermission?.requestedPermissions?.toList()) }
        }
    }

    @Test
    fun previousCrashIsShownThenClearedAndTheAppGoesOn() {
        // Seeds a crash report as a raw file in filesDir before launch.
        File(app.filesDir, "crash.log").writeText("java.lang.IllegalStateException: boom")
        launch().use {
            compose.waitUntilAtLeastOneExists(hasText("java.lang.IllegalStateException: boom", substring = true), 10_000)
            compose.onNodeWithText("清除并继续").performClick()
            // "搜索文件名" appearing shows the app went on past the crash screen.
            compose.waitUntilAtLeastOneExists(hasText("搜索文件名"), 10_000)
            assertNull(CrashLog.readCrashLog(app))
        }
    }

    /** 启动时自动检查更新：只有更新的版本才弹窗；下载后交给系统安装器 */
    @Test
    fun launchCheckOffersOnlyANewerVersionAndHandsItToTheInstaller() {
        val releases = Files.createTempDirectory("releases").toFile()
        File(releases, "telrodor-1.3.4.apk").writeBytes(ByteArray(1000))
        // The StubServer stays open for both launches and is closed by use afterwards.
        StubServer("UpdateServer", "0", releases.path).use { server ->
            app.getSharedPreferences(UpdateChecker.PREFS, Context.MODE_PRIVATE).edit()
                .putString(UpdateChecker.KEY_SERVER, server.url).commit()
            // With only 1.3.4 served, this launch must request no permission and show no "版本更新"
            // dialog.
            launch().use { scenario ->
                compose.waitUntilAtLeastOneExists(hasText("搜索文件名"), 10_000)
                scenario.onActivity { assertNull(shadowOf(it).lastRequestedPermission) }
                assertFalse(compose.onAllNodes(hasText("版本更新")).fetchSemanticsNodes().isNotEmpty())
            }
            // 200,000 bytes cycling through 0 to 255 (toByte wraps at 256) make a larger download
            // than the first file.
            File(releases, "telrodor-1.4.0.apk").writeBytes(ByteArray(200_000) { it.toByte() })
            launch().use {
                compose.waitUntilAtLeastOneExists(hasText("发现新版本 v1.4.0"), 10_000)
                // Clears activities started earlier, so the next one checked comes from the
                // download.
                shadowOf(app).clearNextStartedActivities()
                compose.onNodeWithText("立即下载更新").performClick()
                // Waits until the download has finished and some activity has been started.
                compose.waitUntil(10_000) { shadowOf(app).peekNextStartedActivity() != null }
                val intent = shadowOf(app).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, intent.action)
                assertEquals("application/vnd.android.package-archive", intent.type)
            }
        }
        releases.deleteRecursively()
    }
}
