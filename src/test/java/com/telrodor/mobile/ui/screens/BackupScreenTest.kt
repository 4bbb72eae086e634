/*
 * Drives the backup tab as a user would: BackupScreen inside a small NavHost, with the real
 * BackupViewModel and PairViewModel talking over the LAN to a PcCompanion StubServer. start()
 * gives every test an empty Store, fresh view-model singletons, an external storage dir and
 * all-files access refused. stop() closes the server and clears FileProvider's cached roots. Tests
 * either seed history straight into Store with addRecords, or create phone files with phoneFile
 * and hand them to BackupViewModel.uploadFiles. They then wait on view-model state or on-screen
 * text, and both waits poll with a time limit and report the view-model state on failure.
 */
package com.telrodor.mobile.ui.screens

import android.app.AppOpsManager
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasContentDescription
import androidx.lifecycle.Lifecycle
import android.provider.Settings
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollTo
import androidx.core.content.FileProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.telrodor.mobile.StubServer
import com.telrodor.mobile.data.BackupRecord
import com.telrodor.mobile.data.Store
import com.telrodor.mobile.notifications.BackupUploadService
import com.telrodor.mobile.ui.viewmodel.BackupViewModel
import com.telrodor.mobile.ui.viewmodel.PairViewModel
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment

/**
 * The 备份 tab as a user runs it: BackupScreen with the real BackupViewModel and PairViewModel,
 * paired with the PC stand-in, backing up files made in Robolectric's external storage.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h891dp")
class BackupScreenTest {
    @get:Rule val tmp = TemporaryFolder()
    /**
     * An activity-backed rule, so the plus test can drive the activity lifecycle through its
     * scenario.
     */
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()

    private val ctx: Application get() = RuntimeEnvironment.getApplication()
    private lateinit var root: File
    private lateinit var data: File
    private lateinit var pc: StubServer
    /**
     * Looked up on every use, so it returns whatever instance getInstance holds after
     * resetSingleton.
     */
    private val vm get() = BackupViewModel.getInstance(ctx)

    @Before
    fun start() = runBlocking {
        root = tmp.newFolder("root")
        data = tmp.newFolder("data")
        pc = startPc(0)
        // 每个测试一个新的进程级单例和空的存储
        Store.clearConnection(ctx); Store.clearBackupHistory(ctx); Store.clearTransHistory(ctx)
        // Clears self-typed static fields so that no view model from an earlier test stays
        // referenced there.
        for (cls in listOf(BackupViewModel::class.java, PairViewModel::class.java)) resetSingleton(cls)
        // Environment.isExternalStorageManager 查第一个外部存储目录
        ShadowEnvironment.addExternalDir("sdcard")
        // Each test starts with all-files access refused, so the plus flow reaches the permission
        // dialog until grantAllFilesAccess() is called.
        grantAllFilesAccess(AppOpsManager.MODE_ERRORED)
        // Keeps the runBlocking value Unit, so start() returns Unit as JUnit expects of a @Before
        // method.
        Unit
    }

    @After
    fun stop() {
        pc.close()
        // FileProvider 按 authority 缓存根目录，而每个测试的数据目录不同
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    /**
     * The PC runs in LAN mode only, with no relay or MID flags.
     */
    private fun startPc(port: Int) = StubServer("PcCompanion", "--port", "$port", "--root", root.path, "--data", data.path, "--code", CODE)

    /**
     * Nulls each static field whose type is the class itself and leaves every other static
     * untouched.
     */
    private fun resetSingleton(cls: Class<*>) {
        for (f in cls.declaredFields) if (java.lang.reflect.Modifier.isStatic(f.modifiers) && f.type == cls) {
            f.isAccessible = true; f.set(null, null)
        }
    }

    /** Pairs with the stand-in as the connect dialog does, and waits until the PC answers. */
    private fun pair() {
        val pairVm = PairViewModel.getInstance(ctx)
        // Uses the address form the connect dialog takes: loopback plus the port the server
        // picked.
        pairVm.updatePcAddr("127.0.0.1:${pc.port}")
        pairVm.updateCode(CODE)
        pairVm.doPair()
        waitFor(15_000) { pairVm.state.value.let { it.connected && it.online } }
    }

    /**
     * The default allows access, while start() passes MODE_ERRORED to refuse it. The mode is set
     * for this app's uid and package.
     */
    private fun grantAllFilesAccess(mode: Int = AppOpsManager.MODE_ALLOWED) {
        shadowOf(ctx.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, ctx.applicationInfo.uid, ctx.packageName, mode)
    }

    /**
     * Polls every 50 ms. On timeout it fails with the view-model state in the message, which shows
     * where an upload had got to.
     */
    private fun waitFor(ms: Long = 20_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!cond()) {
            assertTrue("timed out: ${vm.state.value}", System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }

    /**
     * Matches the text as a substring anywhere in the tree. A timeout is rethrown as an
     * AssertionError carrying the view-model state.
     */
    private fun waitForText(text: String, ms: Long = 20_000) = try {
        compose.waitUntil(ms) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: androidx.compose.ui.test.ComposeTimeoutException) { throw AssertionError("no \"$text\": ${vm.state.value}", e) }

    /**
     * The picker routes only print the filter they received, so a test can read which filter
     * BackupScreen navigated with.
     */
    private fun showScreen() = compose.setContent {
        val nav = rememberNavController()
        NavHost(nav, "backup") {
            composable("backup") { BackupScreen(nav) }
            // 文件选择页由另一个屏幕实现：这里只显示收到的筛选
            composable("file_picker?target={target}&filter={filter}",
                arguments = listOf(navArgument("target") { defaultValue = "" }, navArgument("filter") { defaultValue = "" }),
            ) { Text("picker:" + it.arguments?.getString("filter")) }
            // This route is used when navigation sends no query arguments.
            composable("file_picker") { Text("picker:all") }
            composable("qr_scan") { Text("scan") }
        }
    }

    /**
     * Creates the file under DCIM in external storage, making the parent folders first.
     */
    private fun phoneFile(name: String, bytes: ByteArray): File =
        File(Environment.getExternalStorageDirectory(), "DCIM/$name").apply { parentFile!!.mkdirs(); writeBytes(bytes) }

    /**
     * The name, size and path come from the file itself, and the Uri is a file: Uri.
     */
    private fun picked(f: File) = PickedFile(Uri.fromFile(f), f.name, f.length(), f.path)

    /**
     * time serves both as the sort key and as the seed for the day digit in the display string:
     * 200 % 9 + 1 = 3. Without src, both the uri and the path are empty, which is how x3.jpg ends
     * up with no phone copy.
     */
    private fun record(name: String, time: Long, size: Long = 100, src: File? = null, deleted: Boolean = false) =
        BackupRecord(name, BackupViewModel.classifyFile(name), size, time, "2026-12-0${time % 9 + 1} 10:00", src?.let { Uri.fromFile(it).toString() } ?: "", src?.path ?: "", 0L, deleted)

    /**
     * Adds the records in reverse, because history puts the latest addition first (uploading a
     * then b lists b.pdf before a.jpg). The first argument therefore ends up on top.
     */
    private fun addRecords(vararg records: BackupRecord) = runBlocking { records.reversed().forEach { Store.addBackupRecord(ctx, it) } }

    /** 打开页面即看到备份历史 */
    @Test
    fun historyListShowsWhatWasBackedUp() {
        addRecords(record("旅行.jpg", 200), record("合同.pdf", 100))
        showScreen()
        waitForText("旅行.jpg")
        compose.onNodeWithText("合同.pdf").assertExists()
        compose.onNodeWithText("共 2 个").assertExists()
    }

    /** 搜索、分类、筛选、排序和加载更多 */
    @Test
    fun searchCategoryFilterSortAndLoadMoreNarrowTheList() {
        // Creates 33 images, p0..p32, with times 1000..1032 and sizes 0..32, plus a PDF at time 10
        // and a deleted video at time 5. The default view hides deleted records, so the count is
        // 34.
        addRecords(*Array(33) { record("p$it.jpg", 1000L + it, size = it.toLong()) }, record("报告.pdf", 10), record("旧.mp4", 5, deleted = true))
        showScreen()
        waitForText("共 34 个")
        // Newest first, the PDF at time 10 is 34th and falls outside the first page of 30.
        compose.onNodeWithText("报告.pdf").assertDoesNotExist()
        // The list is lazy, so the test scrolls until the load-more row exists before clicking it.
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("加载更多（已显示 30/34）"))
        compose.onNodeWithText("加载更多（已显示 30/34）").performClick()
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("报告.pdf"))
        compose.onNodeWithText("搜索文件名").performTextInput("报告")
        waitForText("共 1 个")
        // Clearing the search restores the full list before the category chips are tried.
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNodeWithText("文档").performScrollTo().performClick()
        // Only the PDF is classed as a document.
        waitForText("共 1 个")
        compose.onNodeWithText("图片").performScrollTo().performClick()
        // The 33 jpg records are the images.
        waitForText("共 33 个")
        compose.onNodeWithText("全部").performScrollTo().performClick()
        // Opens the deleted-state filter and switches it to deleted only, which leaves just the
        // video.
        compose.onNodeWithText("未删除").performClick()
        compose.onNodeWithText("已删除").performClick()
        waitForText("旧.mp4")
        compose.onNodeWithText("共 1 个").assertExists()
        compose.onNodeWithText("已删除").performClick()
        compose.onNodeWithText("未删除").performClick()
        waitForText("共 34 个")
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(0)
        // A smaller top means higher on screen. Time order puts p32 (time 1032) above p31 (time
        // 1031).
        assertTrue(top("p32.jpg") < top("p31.jpg"))
        compose.onNodeWithText("按时间").performClick()
        compose.onNodeWithText("按大小").performClick()
        waitForText("报告.pdf")
        // In size order the PDF's default size of 100 beats p32's 32, so the PDF moves above it.
        assertTrue(top("报告.pdf") < top("p32.jpg"))
    }

    /**
     * Returns the top edge of the node's bounds in the root's coordinates.
     */
    private fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    /** 点 +：未连接时弹连接框，没有文件权限时弹授权框（去授权后回到本页即打开备份面板） */
    @Test
    fun plusAsksForConnectionThenAccessThenOpensTheSheet() {
        showScreen()
        // Nothing is paired yet, so the plus button shows the connect dialog instead of the sheet.
        compose.onNodeWithContentDescription("备份").performClick()
        waitForText(CONNECT_TITLE)
        pair()
        // Waits for the connected indicator so that the next tap sees the paired state.
        compose.waitUntil(5_000) { compose.onAllNodes(hasContentDescription("已连接电脑")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("备份").performClick()
        // The phone is paired but access is still refused from start(), so the permission dialog
        // appears.
        waitForText("需要「所有文件访问」权限")
        compose.onNodeWithText("去授权").performClick()
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(ctx).nextStartedActivity.action)
        // 在系统设置里打开开关，再回到本页
        grantAllFilesAccess()
        // Dropping to STARTED and then returning to RESUMED acts as leaving for settings and
        // coming back. After that resume, the backup sheet must open.
        compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        compose.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        waitForText("选择要备份的内容")
    }

    /** 备份面板里选种类，打开带筛选的文件选择页 */
    @Test
    fun pickingAKindOpensTheFilePickerWithItsFilter() {
        // Pairing and access are both in place before the screen is shown, so the first tap on
        // plus goes straight to the sheet.
        pair(); grantAllFilesAccess()
        showScreen()
        compose.onNodeWithContentDescription("备份").performClick()
        waitForText("选择要备份的内容")
        compose.onNodeWithText("微信").performClick()
        // The picker route was reached with the filter "wechat".
        waitForText("picker:wechat")
    }

    /** 上传：逐个文件进度、排队、完成后进入历史，电脑端收到文件；前台服务带着通知文字启动 */
    @Test
    fun uploadShowsProgressAndLandsOnThePc() {
        pair()
        // 8_000_000 random bytes keep the upload running long enough for a percentage label to be
        // seen.
        val bytes = Random(1).nextBytes(8_000_000)
        val a = phoneFile("a.jpg", bytes)
        val b = phoneFile("b.pdf", "文档".toByteArray())
        showScreen()
        vm.uploadFiles(listOf(picked(a), picked(b)))
        // 第一个在传（百分比），第二个排队
        waitForText("正在上传（剩余 2 个）")
        waitForText("排队中")
        // Matches any text node that reads 1% through 99%, such as "7%" or "42%", but not 0% or
        // 100%.
        val percent = SemanticsMatcher("1-99%") { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { Regex("[1-9][0-9]?%").matches(it.text) } }
        compose.waitUntil(20_000) { compose.onAllNodes(percent).fetchSemanticsNodes().isNotEmpty() }
        // The foreground upload service was started with an intent whose text extra gives the file
        // count.
        val started = shadowOf(ctx).nextStartedService
        assertEquals(BackupUploadService::class.java.name, started.component!!.className)
        assertEquals("正在备份上传（共 2 个文件）", started.getStringExtra("text"))
        // The test waits for status 2 on every task before checking the results on the PC.
        waitFor { vm.state.value.tasks.all { it.status == 2 } }
        waitForText("b.pdf")
        assertArrayEquals(bytes, File(root, "PhoneBackup/a.jpg").readBytes())
        // History is newest first: b.pdf finished after a.jpg.
        assertEquals(listOf("b.pdf", "a.jpg"), runBlocking { Store.backupHistoryFlow(ctx).first() }.map { it.name })
    }

    /** 失败的任务显示“失败·重试”和错误卡片；点重试后上传成功；关闭错误卡片 */
    @Test
    fun failedUploadIsRetriedAndItsErrorDismissed() {
        pair()
        // The file does not exist yet, so the upload, declared with size 4, fails.
        val f = File(Environment.getExternalStorageDirectory(), "DCIM/later.jpg")
        showScreen()
        vm.uploadFiles(listOf(PickedFile(Uri.fromFile(f), f.name, 4, f.path)))
        waitForText("失败·重试")
        waitForText("部分文件上传失败")
        // Dismissing the error card empties state.error, while the failed task stays listed with
        // its retry label.
        compose.onNodeWithText("关闭").performClick()
        waitFor { vm.state.value.error.isEmpty() }
        // The file now exists with the 4 bytes of "late", so the retry has something to send.
        f.parentFile!!.mkdirs(); f.writeText("late")
        compose.onNodeWithText("失败·重试").performClick()
        waitFor { vm.state.value.tasks.single().status == 2 }
        assertEquals("late", File(root, "PhoneBackup/later.jpg").readText())
    }

    /** 传到一半电脑端断开，重启后从断点续传 */
    @Test
    fun interruptedUploadResumesWhereItStopped() {
        pair()
        // 12_000_000 bytes leave most of the file still unsent when progress reaches 20%.
        val bytes = Random(2).nextBytes(12_000_000)
        val f = phoneFile("big.mp4", bytes)
        vm.uploadFiles(listOf(picked(f)))
        waitFor(30_000) { vm.state.value.tasks.single().progress >= 0.2f }
        val port = pc.port
        // The server is closed mid-transfer, and the test then waits until the task holds resume
        // data.
        pc.close()
        waitFor(30_000) { vm.state.value.tasks.single().resume != null }
        val offset = vm.state.value.tasks.single().resume!!.offset
        // The server restarts on the same port so the paired address still reaches it, with the
        // same data folder as before.
        pc = startPc(port)
        waitFor(60_000) { vm.state.value.tasks.single().status == 2 }
        // An offset above 0 means some bytes were kept when the connection dropped.
        assertTrue(offset > 0)
        assertArrayEquals(bytes, File(root, "PhoneBackup/big.mp4").readBytes())
    }

    /** 传输记录：新的在前，状态可见；清空后为空 */
    @Test
    fun transferHistoryListsTasksAndClears() {
        pair()
        // The upload finishes before the screen is shown, so the record list starts out filled.
        vm.uploadFiles(listOf(picked(phoneFile("one.txt", "1".toByteArray()))))
        waitFor { vm.state.value.tasks.single().status == 2 }
        showScreen()
        compose.onNodeWithContentDescription("传输记录").performClick()
        waitForText("one.txt")
        compose.onNodeWithText("成功").assertExists()
        compose.onNodeWithText("清空").performClick()
        waitForText("暂无传输记录")
        // Clearing also writes an empty JSON array to Store.
        waitFor { runBlocking { Store.transHistoryFlow(ctx).first() } == "[]" }
    }

    /** 传输记录只存最近 100 条：满 100 条后新完成的一条存下，最旧的一条丢弃 */
    @Test
    fun transferHistoryKeepsTheNewestHundred() {
        // Saves 100 entries named old1..old100, each with status 2.
        val old = JSONArray((1..100).map { JSONObject().put("id", it).put("name", "old$it.txt").put("status", 2) })
        runBlocking { Store.saveTransHistory(ctx, old.toString()) }
        // 恢复在主线程协程里进行
        waitFor { shadowOf(Looper.getMainLooper()).idle(); vm.state.value.tasks.size == 100 }
        vm.uploadFiles(listOf(picked(phoneFile("new.txt", "n".toByteArray()))))
        waitFor { runBlocking { Store.transHistoryFlow(ctx).first() }.contains("new.txt") }
        val saved = JSONArray(runBlocking { Store.transHistoryFlow(ctx).first() })
        // The list is still 100 long after one more upload: old1 was dropped, and index 0 now
        // holds old2.
        assertEquals(100, saved.length())
        assertEquals("old2.txt", saved.getJSONObject(0).getString("name"))
    }

    /** 点一条记录，用查看器打开手机上的那份文件 */
    @Test
    fun tappingARecordOpensItsPhoneCopy() {
        val f = phoneFile("看.jpg", byteArrayOf(1, 2, 3))
        addRecords(record("看.jpg", 300, src = f))
        showScreen()
        waitForText("看.jpg")
        compose.onNodeWithText("看.jpg").performClick()
        val intent = shadowOf(ctx).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("image/jpeg", intent.type)
        // The intent carries a content: URI, not the file: URI stored in the record.
        assertEquals("content", intent.data!!.scheme)
    }

    /** 更多 → 文件详情 → 删除源文件 → 确认：手机上的文件删除，记录标为已删除 */
    @Test
    fun fileDetailsDeleteThePhoneCopy() {
        val f = phoneFile("删我.jpg", byteArrayOf(9))
        addRecords(record("删我.jpg", 400, src = f))
        showScreen()
        waitForText("删我.jpg")
        compose.onNodeWithContentDescription("更多").performClick()
        waitForText("文件详情")
        compose.onNodeWithText("删除源文件").performClick()
        waitForText("删除手机源文件")
        // Several nodes read exactly 删除; the last one is taken as the dialog's confirm button.
        compose.onAllNodesWithText("删除").onLast().performClick()
        waitForText("已删除 1 个")
        assertFalse(f.exists())
        // The record stays in history but is flagged as deleted.
        assertTrue(runBlocking { Store.backupHistoryFlow(ctx).first() }.single().deleted)
        compose.onNodeWithText("知道了").performClick()
    }

    /** 管理：勾选多条一起删除，结束后退出多选 */
    @Test
    fun manageDeletesManyPhoneCopies() {
        val a = phoneFile("x1.jpg", byteArrayOf(1)); val b = phoneFile("x2.jpg", byteArrayOf(2))
        // x3.jpg has no phone copy, so only x1 and x2 are selected and deleted.
        addRecords(record("x1.jpg", 501, src = a), record("x2.jpg", 502, src = b), record("x3.jpg", 503))
        showScreen()
        waitForText("x1.jpg")
        compose.onNodeWithText("管理").performClick()
        compose.onNodeWithText("x1.jpg").performClick()
        compose.onNodeWithText("x2.jpg").performClick()
        waitForText("已选 2 个")
        compose.onNodeWithText("删除").performClick()
        compose.onAllNodesWithText("删除").onLast().performClick()
        waitForText("已删除 2 个")
        assertFalse(a.exists() || b.exists())
        compose.onNodeWithText("知道了").performClick()
        // The 管理 button showing again means multi-select has ended.
        waitForText("管理")
    }

    /** 从电脑的备份清单重建列表 */
    @Test
    fun syncReplacesTheListWithThePcManifest() {
        // The files the manifest will list are placed on the PC before pairing.
        File(root, "PhoneBackup").mkdirs()
        File(root, "PhoneBackup/pc1.jpg").writeText("a"); File(root, "PhoneBackup/pc2.pdf").writeText("b")
        // A local-only record that the sync must drop.
        addRecords(record("local.jpg", 1))
        pair()
        showScreen()
        waitForText("local.jpg")
        compose.onNodeWithContentDescription("从电脑同步").performClick()
        waitForText("pc2.pdf")
        waitForText("新增1 个")
        // Sync replaces the list rather than merging it, so the local record is gone.
        compose.onNodeWithText("local.jpg").assertDoesNotExist()
    }

    companion object { const val CODE = "246810"; const val CONNECT_TITLE = "扫码连接" }
}
