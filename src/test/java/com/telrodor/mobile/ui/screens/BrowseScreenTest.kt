/*
 * Drives BrowseScreen against a PcCompanion StubServer that serves a small tree built in start():
 * docs/b-note.txt, a-readme.txt and c-list.csv. connectAndShow pairs through PairViewModel as the
 * connect page would, shows the screen and waits for the root listing. Each test then acts on the
 * UI and checks BrowseViewModel state, files on disk or started intents. await advances the main
 * looper while polling, because network results continue on the main thread, and gives up after 30
 * seconds.
 */
package com.telrodor.mobile.ui.screens

import android.app.Application
import android.content.Intent
import android.os.Environment
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performScrollToKey
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.telrodor.mobile.StubServer
import com.telrodor.mobile.ui.components.ThumbCache
import com.telrodor.mobile.ui.viewmodel.BrowseViewModel
import com.telrodor.mobile.ui.viewmodel.PairViewModel
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The 电脑 tab against the PC stand-in serving a folder made here, one test a job. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowseScreenTest {
    @get:Rule val compose = createComposeRule()
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var root: File
    private lateinit var pc: StubServer
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val vm get() = BrowseViewModel.getInstance(app)

    @Before
    fun start() {
        // Cleared before anything else, since each test's folders differ and FileProvider would
        // otherwise keep the roots from an earlier test.
        resetFileProviderCache()
        root = tmp.newFolder("root")
        File(root, "docs").mkdir()
        File(root, "docs/b-note.txt").writeText("note")
        File(root, "a-readme.txt").writeText("hello from the PC")
        File(root, "c-list.csv").writeText("1,2")
        // Port 0 picks a free port, and connectAndShow reads it back through pc.port.
        pc = StubServer("PcCompanion", "--port", "0", "--root", root.path, "--data", tmp.newFolder("data").path, "--code", CODE)
    }

    @After
    fun stop() = pc.close()

    private fun show() = compose.setContent { BrowseScreen(rememberNavController()) }

    // 经配对页的 PairViewModel 连上测试电脑，再显示本页
    private fun connectAndShow() {
        val pair = PairViewModel.getInstance(app)
        pair.updateConnectMode(0)
        pair.updatePcAddr("127.0.0.1:${pc.port}")
        pair.updateCode(CODE)
        pair.doPair()
        // Waits on the pairing model, not the screen, before BrowseScreen is composed.
        await { pair.state.value.run { connected && online } }
        show()
        // The root listing has loaded once its first file appears on screen.
        waitText("a-readme.txt")
    }

    private fun waitText(text: String) = await { compose.onAllNodesWithTextCount(text) > 0 }

    // 网络结果在主线程继续：轮询时推进主线程消息队列
    private fun await(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!cond()) {
            // check throws an IllegalStateException with this message once 30 s have passed.
            check(System.currentTimeMillis() < end) { "condition not met in 30 s" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Counts nodes in the unmerged tree, so text inside a merged row is still found.
     */
    private fun androidx.compose.ui.test.junit4.ComposeContentTestRule.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text), useUnmergedTree = true).fetchSemanticsNodes().size

    @Test
    fun connectFirstWhenNoPcIsOnline() {
        // Nothing is paired, so the screen offers to connect instead of listing files.
        show()
        compose.onNodeWithText("去连接").performClick()
        waitText("连接电脑")
    }

    @Test
    fun browsesFoldersWithThePathBarAndBack() {
        connectAndShow()
        compose.onNodeWithText("docs").performClick()
        waitText("b-note.txt")
        // Looks in the unmerged tree, where the path bar shows the folder name.
        compose.onNodeWithText("docs", useUnmergedTree = true).assertExists() // 路径栏
        compose.onNodeWithText("返回").performClick()
        waitText("a-readme.txt")
        // Back at the root, the current path is the empty string.
        assertEquals("", vm.state.value.currentPath)
    }

    @Test
    fun searchFiltersTheCurrentFolder() {
        connectAndShow()
        compose.onNode(hasSetTextAction()).performTextInput("csv")
        // Also waits for loading to finish, so the check is not made against an older listing.
        await { vm.state.value.run { !loading && entries.map { it.name } == listOf("c-list.csv") } }
        compose.onNodeWithText("a-readme.txt").assertDoesNotExist()
    }

    /**
     * Leaves folders out so the docs folder plays no part in the order checks.
     */
    private fun files() = vm.state.value.entries.filter { !it.isDir }.map { it.name }

    @Test
    fun sortsByNameTypeAndTime() {
        // a-readme is set to 1_000_000 ms and c-list to 2_000_000_000 ms since the epoch, so
        // c-list is the newer file.
        File(root, "a-readme.txt").setLastModified(1_000_000L)
        File(root, "c-list.csv").setLastModified(2_000_000_000L)
        connectAndShow()
        assertEquals(listOf("c-list.csv", "a-readme.txt"), files()) // 默认按时间，新的在前
        compose.onNodeWithText("时间").performClick()
        compose.onNodeWithText("名称").performClick()
        // sortMode 0 is name order. Waiting for it and for a finished load ensures the following
        // check sees the re-sorted list.
        await { vm.state.value.run { sortMode == 0 && !loading && entries.isNotEmpty() } }
        assertEquals(listOf("a-readme.txt", "c-list.csv"), files())
        compose.onNodeWithText("名称").performClick()
        compose.onNodeWithText("类型").performClick()
        await { vm.state.value.run { sortMode == 1 && !loading && entries.isNotEmpty() } }
        // Sorted by type, c-list.csv comes before a-readme.txt, the reverse of name order.
        assertEquals(listOf("c-list.csv", "a-readme.txt"), files())
    }

    @Test
    fun loadsMoreFiftyAtATime() {
        val many = File(root, "many").apply { mkdir() }
        // Creates f00..f59, 60 files in one folder.
        repeat(60) { File(many, "f%02d.txt".format(it)).writeText("$it") }
        connectAndShow()
        compose.onNodeWithText("many").performClick()
        // The first page holds 50 entries.
        await { vm.state.value.entries.size == 50 }
        // The more row is a lazy item keyed "__more__", so it must be scrolled into existence
        // before it can be clicked.
        compose.onNode(androidx.compose.ui.test.hasScrollAction()).performScrollToKey("__more__")
        compose.onNodeWithText("加载更多 (50/60)").performClick()
        await { vm.state.value.entries.size == 60 }
        // After 60 of 60 entries there is nothing more to load.
        assertEquals(false, vm.state.value.hasMore)
    }

    @Test
    fun showsThumbnailsOfPcImages() {
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", File(root, "photo.png"))
        connectAndShow()
        waitText("photo.png")
        // Thumbnails are cached under "pc:" followed by the PC path.
        await { ThumbCache.get("pc:photo.png") != null }
    }

    @Test
    fun previewsAPcFile() {
        connectAndShow()
        compose.onNodeWithText("a-readme.txt").performClick()
        // Peeks at the intent without removing it; the next line then takes it off the queue.
        await { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The preview copies the file into cacheDir/browse, whose content must match the PC file.
        assertEquals("hello from the PC", File(app.cacheDir, "browse/a-readme.txt").readText())
    }

    @Test
    fun downloadsAFileToThePhone() {
        connectAndShow()
        // A long press brings up the file actions that include 下载.
        compose.onNodeWithText("a-readme.txt").performTouchInput { longClick() }
        compose.onNodeWithText("下载").performClick()
        waitText("已下载到 Download/a-readme.txt")
        // The file is written to the public Download folder of external storage.
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "a-readme.txt")
        assertEquals("hello from the PC", saved.readText())
        compose.onNodeWithText("好").performClick()
        // Tapping 好 dismisses the message.
        compose.onNodeWithText("已下载到 Download/a-readme.txt").assertDoesNotExist()
    }

    @Test
    fun retriesAfterAnError() {
        connectAndShow()
        // The folder does not exist yet, so loading fails and the error with 重试 is shown.
        vm.loadDir("later")
        waitText("重试")
        assertNotNull(vm.state.value.error)
        // Creating the folder now lets the retry succeed.
        File(root, "later").mkdir()
        File(root, "later/x.txt").writeText("x")
        compose.onNodeWithText("重试").performClick()
        waitText("x.txt")
    }

    companion object {
        const val CODE = "246810"
    }
}

/** FileProvider keeps each authority's roots in a static map; every Robolectric test has other folders. */
internal fun resetFileProviderCache() =
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
