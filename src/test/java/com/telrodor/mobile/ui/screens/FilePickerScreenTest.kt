/*
 * Tests the file picker screen under Robolectric against real files written into the shadowed
 * external storage directory. Before each test, the all-files access op is set to errored and
 * BackupViewModel's singleton fields are cleared. Every test except the permission one grants
 * access before calling show. show() starts on a backup route and navigates to the picker from a
 * LaunchedEffect, so a picker that leaves returns to the 备份页 text. waitText searches the unmerged
 * tree, so text inside merged list rows is still found.
 */
package com.telrodor.mobile.ui.screens

import android.app.AppOpsManager
import android.app.Application
import android.content.Intent
import android.os.Environment
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.test.hasScrollToKeyAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToKey
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.Lifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.telrodor.mobile.ui.viewmodel.BackupViewModel
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment

/** The file picker on files made in Robolectric's external storage, one test a job. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilePickerScreenTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The shadowed external storage root; every file() path is relative to it.
     */
    private val root get() = Environment.getExternalStorageDirectory()

    @Before
    fun storage() {
        resetFileProviderCache()
        // Environment.isExternalStorageManager 查第一个外部存储目录；上传队列每个测试从空开始
        ShadowEnvironment.addExternalDir("sdcard")
        // Starts each test with all-files access refused, so tests must call grantAllFiles to
        // browse.
        grantAllFiles(AppOpsManager.MODE_ERRORED)
        // Every field typed BackupViewModel is set with a null receiver, which clears the
        // singleton so getInstance returns a fresh ViewModel.
        BackupViewModel::class.java.declaredFields.filter { it.type == BackupViewModel::class.java }
            .forEach { it.isAccessible = true; it.set(null, null) }
    }

    /**
     * Sets the app-op for this app's uid and package, and defaults to allowed.
     */
    private fun grantAllFiles(mode: Int = AppOpsManager.MODE_ALLOWED) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, mode)

    /**
     * Creates parent folders first. When no text is given, the file's content is its own relative
     * path.
     */
    private fun file(rel: String, text: String = rel) = File(root, rel).apply { parentFile?.mkdirs(); writeText(text) }

    // 备份页 → 选择器，与应用的导航一致
    private fun show(filter: String = "") = compose.setContent {
        val nav = rememberNavController()
        NavHost(nav, startDestination = "backup") {
            composable("backup") { Text("备份页") }
            // filter is passed through as the picker's filter; showsFilesOfOneKindAndSelectsAll
            // uses image.
            composable("file_picker") { FilePickerScreen(nav, filter = filter) }
        }
        // Navigating after the first composition leaves backup beneath the picker on the back
        // stack.
        LaunchedEffect(Unit) { nav.navigate("file_picker") }
    }

    private fun waitText(text: String) = compose.waitUntil(10_000) {
        // The unmerged tree finds text that a row may merge into its parent node.
        compose.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun asksForAllFilesAccess() {
        file("Docs/plan.txt", "plan")
        show()
        compose.onNodeWithText("授权访问全部文件").performClick()
        // The permission button starts the system screen for all-files access.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(app).nextStartedActivity.action)
        // 在系统设置里打开开关，再回到本页：显示手机存储
        grantAllFiles()
        // Moving to STARTED and then RESUMED replays a return to the page after access was
        // granted, and the picker then shows storage.
        compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        compose.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        waitText("Docs")
    }

    @Test
    fun browsesPhoneStorageAndPreviewsAFile() {
        grantAllFiles()
        file("Docs/plan.txt", "plan")
        show()
        waitText("Docs")
        compose.onNodeWithText("Docs").performClick()
        waitText("内部存储/Docs")
        waitText("plan.txt") // 路径栏先变，目录内容随后读出
        compose.onNodeWithText("plan.txt").performClick()
        // Tapping a file opens it with an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
        // The parent entry goes back up to the root listing.
        compose.onNodeWithText("..").performClick()
        waitText("Docs")
    }

    @Test
    fun showsFilesOfOneKindAndSelectsAll() {
        grantAllFiles()
        file("DCIM/a.jpg"); file("Pictures/deep/b.png"); file("Docs/c.txt")
        // 55 extra images dated from 1_000_000_000 ms in 1 s steps, so 57 images match in all. The
        // first page holds only 50.
        repeat(55) { file("DCIM/many/p%02d.jpg".format(it)).setLastModified(1_000_000_000L + it * 1000L) } // 比 a、b 旧
        show(filter = "image")
        waitText("a.jpg")
        // 先显示 50 个，滚到底部再显示其余
        compose.onNode(hasScrollToKeyAction()).performScrollToKey("load_more")
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("上拉加载更多", substring = true)).fetchSemanticsNodes().isEmpty() }
        compose.onNode(hasScrollToKeyAction()).performScrollToNode(hasText("a.jpg"))
        compose.onNodeWithText("b.png").assertExists()
        // c.txt is not an image, so the filter leaves it out.
        compose.onNodeWithText("c.txt").assertDoesNotExist()
        compose.onNodeWithText("全选").performClick()
        // 55 + a.jpg + b.png = 57. The count covers the deep folder and both extra folders.
        waitText("已选 57 个文件")
        compose.onNodeWithText("清单").performClick()
        waitText("清空")
    }

    @Test
    fun uploadsTheSelectionAndReturnsToBackup() {
        grantAllFiles()
        file("Docs/one.txt"); file("Docs/two.txt")
        show()
        compose.onNodeWithText("Docs").performClick()
        waitText("one.txt")
        compose.onNodeWithText("全选").performClick()
        compose.onNodeWithText("上传").performClick()
        // Uploading returns to the backup route, and the tasks are queued in the shared
        // BackupViewModel.
        waitText("备份页")
        val names = BackupViewModel.getInstance(app).state.value.tasks.map { it.name }
        // Compared as a set, since the order of the queue is not checked.
        assertEquals(setOf("one.txt", "two.txt"), names.toSet())
    }

    @Test
    fun deletesOneFileWithConfirm() {
        grantAllFiles()
        val f = file("old.txt")
        show()
        waitText("old.txt")
        compose.onNodeWithText("old.txt").performTouchInput { longClick() }
        compose.onNodeWithText("删除").performClick()
        waitText("已删除 old.txt")
        assertFalse(f.exists())
    }

    @Test
    fun deletesTheSelectionWithConfirm() {
        grantAllFiles()
        val a = file("x/1.txt"); val b = file("x/2.txt")
        show()
        compose.onNodeWithText("x").performClick()
        waitText("1.txt")
        compose.onNodeWithText("全选").performClick()
        // The first 删除 is the selection's action. Once the confirm dialog opens, its button is the
        // last match.
        compose.onAllNodesWithText("删除").onFirst().performClick()
        waitText("删除手机源文件")
        compose.onAllNodesWithText("删除").onLast().performClick()
        waitText("已删除 2 个文件")
        assertFalse(a.exists() || b.exists())
    }
}
