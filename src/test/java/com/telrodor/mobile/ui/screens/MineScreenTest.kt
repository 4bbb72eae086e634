/*
 * Drives the 我 tab of MainActivity under Robolectric the way a user reaches it: each test starts
 * from the launched activity, taps the tab, then opens one page item and checks what it shows,
 * what it puts on the clipboard, or which Intent it starts. The helpers share one pattern: wait up
 * to 10 s for text to appear, tap it, then read the outcome from the shadow application's
 * clipboard or from its queue of started activities. The queue is cleared once the tab is open, so
 * nextStarted only sees activities started by the test's own taps.
 */
package com.telrodor.mobile.ui.screens

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.Lifecycle
import com.telrodor.mobile.MainActivity
import com.telrodor.mobile.StubServer
import com.telrodor.mobile.notifications.KeepAliveService
import com.telrodor.mobile.update.UpdateChecker
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The 我 tab, reached from the start as a user does; one case per item. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class MineScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * A getter rather than a stored value, so it always reads through the activity the rule
     * currently holds.
     */
    private val app get() = compose.activity.application

    @Before
    fun openMineTab() {
        // Right after launch the bottom bar may not be composed yet; tapping before it exists
        // would fail with no node found.
        compose.waitUntilAtLeastOneExists(hasText("我"), 10_000)
        compose.onNodeWithText("我").performClick()
        // Seeing the first item of the page confirms the tab switch happened before any test taps
        // items or the activity queue is cleared.
        waitShown("切换 AI 助手")
        // 启动时的通知权限请求不算
        shadowOf(app).clearNextStartedActivities()
    }

    /**
     * With substring false the whole node text must match; the long guide and agreement texts are
     * matched by their opening phrase with substring true.
     */
    private fun waitShown(text: String, substring: Boolean = false) =
        compose.waitUntilAtLeastOneExists(hasText(text, substring = substring), 10_000)

    /**
     * No scrolling here, for buttons in dialogs and sheets that are already on screen; page items
     * go through item instead.
     */
    private fun tap(text: String) = compose.onNodeWithText(text).performClick()

    /** Taps an item of the page, scrolled into view first. */
    private fun item(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()

    /**
     * Fails with a NullPointerException when nothing was copied, and reads only the first clip
     * item.
     */
    private fun clipboardText() =
        app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()

    /**
     * Click handlers may start the activity after the click returns, so this polls
     * peekNextStartedActivity until one is queued and then pops it; successive calls consume
     * intents in the order they were started, and the wait fails after 10 s.
     */
    private fun nextStarted(): Intent {
        compose.waitUntil(10_000) { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun modelsItemOpensTheModelSheet() {
        item("切换 AI 助手")
        waitShown("模型配置")
        waitShown("添加模型")
    }

    @Test
    fun feedbackCopiesTheAccountOrOpensTheFeedbackPage() {
        item("意见反馈")
        tap("去反馈")
        // The first intent after tapping 去反馈 must be a plain ACTION_VIEW of the feedback page
        // address.
        val intent = nextStarted()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://www.qinghe.example/feedback", intent.dataString)
        // The item is opened a second time so the copy choice is checked in the same test after
        // the view path.
        item("意见反馈")
        tap("复制公众号")
        assertEquals("青禾qinghe", clipboardText())
        waitShown("公众号已复制")
    }

    @Test
    fun keepAliveRunsAndShowsTheWhitelistStateReReadOnResume() {
        // The keep-alive service is expected to be started already at app launch, before the tab
        // was opened; the list of started service classes is the failure message.
        val services = shadowOf(app).allStartedServices.map { it.component?.className }
        assertTrue(services.toString(), KeepAliveService::class.java.name in services)
        item("后台保活")
        waitShown("运行中（常驻通知，被杀后自动重启）")
        waitShown("未开启（后台易被系统清理）")
        // 在系统设置里加入白名单，再回到 App
        shadowOf(app.getSystemService(PowerManager::class.java)!!).setIgnoringBatteryOptimizations(app.packageName, true)
        // Stepping the activity down to STARTED and back to RESUMED fires an on-resume; the
        // whitelist line only changes to the enabled text if the screen re-reads the state there.
        compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        compose.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        waitShown("已开启（不受省电策略限制）")
        tap("已开启白名单")
        // Once whitelisted, the button opens the general battery-optimisation settings list.
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, nextStarted().action)
    }

    @Test
    fun guideShowsTheQuickStart() {
        item("快速入门")
        waitShown("1. 连接电脑", substring = true)
    }

    @Test
    fun deviceInfoShowsModelAndSystem() {
        item("本机信息")
        // Built from the same Build fields, so the expected text follows whatever device values
        // the Robolectric configuration supplies.
        waitShown("${Build.MANUFACTURER} ${Build.MODEL}")
        waitShown("Android ${Build.VERSION.RELEASE}（API ${Build.VERSION.SDK_INT}）")
    }

    @Test
    fun versionItemChecksDownloadsAndHandsTheApkToTheInstaller() {
        // A temp folder holds a 200 000-byte file named for version 1.4.0; the update stub serves
        // that folder, and the screen is expected to report v1.4.0 from it.
        val releases = Files.createTempDirectory("releases").toFile()
        File(releases, "telrodor-1.4.0.apk").writeBytes(ByteArray(200_000) { it.toByte() })
        // The stub's URL is stored under UpdateChecker's server key with commit(), which writes
        // synchronously, so the check triggered by the next tap goes to this stub.
        StubServer("UpdateServer", "0", releases.path).use { server ->
            app.getSharedPreferences(UpdateChecker.PREFS, Context.MODE_PRIVATE).edit()
                .putString(UpdateChecker.KEY_SERVER, server.url).commit()
            item("当前版本")
            waitShown("发现新版本 v1.4.0")
            tap("立即下载更新")
            // After the download the APK is handed on as ACTION_VIEW with the Android
            // package-archive MIME type, which is how the system installer is reached.
            val intent = nextStarted()
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("application/vnd.android.package-archive", intent.type)
        }
        // Runs after use has closed the stub, so no request is still reading the folder.
        releases.deleteRecursively()
    }

    @Test
    fun aboutCopiesTheAccountAndOpensTheSite() {
        item("关于我们")
        waitShown("关于青禾助手")
        tap("复制")
        assertEquals("青禾qinghe", clipboardText())
        tap("打开")
        // 打开 must start a view of the site address, in addition to 复制 having copied the account
        // name.
        assertEquals("https://www.qinghe.example", nextStarted().dataString)
    }

    @Test
    fun permissionsListTheirUseAndOpenAppSettings() {
        item("权限说明")
        waitShown("仅用于扫描配对二维码")
        tap("去设置")
        val intent = nextStarted()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        // A package: URI of this app is what makes the details-settings action open this app's
        // page.
        assertEquals("package:${app.packageName}", intent.dataString)
    }

    @Test
    fun agreementsListOpensEachTextAndReturnsToTheList() {
        item("用户协议与隐私政策")
        tap("《隐私政策》")
        waitShown("1. 数据本地处理", substring = true)
        tap("知道了")
        // After 知道了 the list is shown again, so the other agreement can be opened from it.
        waitShown("《用户服务协议》")
        tap("《用户服务协议》")
        waitShown("1. 服务说明", substring = true)
    }

    @Test
    fun backMovesTheAppToTheBackground() {
        // Back is dispatched on the activity's own thread; the tab is expected to move the task to
        // the background instead of finishing the activity.
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        assertTrue(shadowOf(compose.activity).isTaskMovedToBack)
    }
}
