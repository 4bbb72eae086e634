package com.telrodor.mobile.ui.screens

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.rememberNavController
import com.telrodor.mobile.PairedPc
import com.telrodor.mobile.ui.viewmodel.PairViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The 待办 tab as a user drives it: TodoScreen with the real TodoViewModel, paired with the PC stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w420dp-h1800dp")
class TodoScreenTest {
    @get:Rule val compose = createComposeRule()
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var paired: PairedPc
    /**
     * Read through paired, which owns the view model for the pairing made in pair().
     */
    private val vm get() = paired.vm

    @Before fun pair() { paired = PairedPc(tmp.root, CODE) }
    @After fun stop() = paired.close()

    private fun waitFor(cond: () -> Boolean) = paired.await(cond)
    /**
     * Counts matching nodes instead of asserting, so absence yields false and can be polled.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    private fun waitShown(text: String) { waitFor { compose.waitForIdle(); shows(text) } }
    private fun onPc() = paired.onPc()

    private fun open() {
        compose.setContent { TodoScreen(rememberNavController()) }
        // The screen is composed first and loading is requested afterwards.
        vm.loadTodos()
    }

    @Test
    fun listShowsDoingAndPendingSectionsAndSearchFilters() {
        paired.pcTodo("修复登录", status = "doing"); paired.pcTodo("写周报"); paired.pcTodo("买牛奶", category = "life")
        open()
        waitShown("修复登录"); waitShown("写周报")
        compose.onNode(hasTestTag("todo_search")).performTextInput("周报")
        waitFor { compose.waitForIdle(); !shows("修复登录") }
        assertTrue(shows("写周报"))
    }

    @Test
    fun statusDateCategoryFiltersAndSort() {
        paired.pcTodo("进行中的", status = "doing", due = "2030-01-01")
        paired.pcTodo("早就逾期", due = "2001-01-01", category = "life")
        paired.pcTodo("没有截止", priority = 2)
        open()
        waitShown("没有截止")
        compose.onNodeWithText("逾期").performClick()
        waitFor { compose.waitForIdle(); !shows("没有截止") }
        assertTrue(shows("早就逾期")); assertTrue(!shows("进行中的"))
        compose.onNodeWithText("逾期").performClick() // 再点取消筛选
        waitShown("没有截止")
        compose.onNodeWithText("时间·全部").performClick()
        compose.onNodeWithText("未设截止").performClick()
        waitFor { compose.waitForIdle(); !shows("早就逾期") }
        assertTrue(shows("没有截止"))
        compose.onNodeWithText("时间·未设截止").performClick()
        // More than one node reads 全部 while the time menu is open; the first is taken.
        compose.onAllNodesWithText("全部")[0].performClick()
        waitShown("早就逾期")
        compose.onNodeWithText("类型·全部").performClick()
        // The label shows in more than one node; the last one is tapped as the menu entry.
        compose.onAllNodesWithText("生活").onLast().performClick()
        waitFor { compose.waitForIdle(); !shows("没有截止") }
        assertTrue(shows("早就逾期"))
        assertEquals("life", vm.state.value.categoryFilter)
        // The category filter is reset through the view model so the sort check runs on the full
        // list.
        vm.updateCategoryFilter("all")
        compose.onNodeWithText("排序·创建时间").performClick()
        compose.onNodeWithText("优先级").performClick()
        // sortOrder 1 is the priority order picked from the menu; the chip label must then change
        // to match.
        waitFor { vm.state.value.sortOrder == 1 }
        waitShown("排序·优先级")
    }

    @Test
    fun loadMoreAndDoneList() {
        repeat(45) { paired.pcTodo("事项$it") }
        paired.pcTodo("已交付", status = "done")
        open()
        waitFor { vm.state.value.todos.size == 46 }
        val list = compose.onNode(hasScrollAction())
        list.performScrollToNode(hasText("加载更多（已显示 40/45）"))
        compose.onNodeWithText("加载更多（已显示 40/45）").performClick()
        list.performScrollToNode(hasText("事项0"))
        assertTrue(!shows("加载更多（已显示 40/45）") && !shows("已交付"))
        list.performScrollToIndex(0)
        compose.onAllNodesWithText("已完成")[0].performClick()
        waitShown("已交付")
        assertTrue(!shows("事项0"))
    }

    // 对话框里的输入框在宽于 320dp 的窗口下永不空闲（Robolectric #8460），这两个测试用 320dp 宽
    @Test @Config(qualifiers = NARROW)
    fun addThroughTheDialogReachesPc() {
        open()
        // The add button has no text, only a content description.
        compose.onNodeWithContentDescription("新建待办").performClick()
        compose.onNode(hasTestTag("todo_new_title")).performTextInput("买牛奶")
        compose.onNodeWithText("添加").performClick()
        waitFor { onPc().singleOrNull()?.title == "买牛奶" }
        waitShown("买牛奶")
    }

    @Test @Config(qualifiers = NARROW)
    fun editPriorityAndProgressThroughTheSheet() {
        paired.pcTodo("整理发票")
        open()
        waitShown("整理发票")
        compose.onNodeWithText("整理发票").performClick()
        // The current priority 普通 is tapped to open the choice and 紧急 picked; the last matching
        // node is the one in the sheet. 紧急 ends up stored as priority 2.
        compose.onAllNodesWithText("普通").onLast().performClick()
        compose.onAllNodesWithText("紧急").onLast().performClick()
        compose.onNode(hasTestTag("todo_progress_input")).performTextInput("已拍照")
        compose.onNodeWithText("添加进度").performClick()
        // Waits until the view model's copy carries the PC's updatedAt, which the comment below
        // needs before 保存 is tapped.
        waitFor { onPc().single().progresses.map { it.text } == listOf("已拍照") && vm.state.value.todos.single().updatedAt == onPc().single().updatedAt }
        // 同一表单里先记进度（回应已带回新的 updatedAt）再保存：优先级与进度都留在电脑端
        compose.onNodeWithText("保存").performClick()
        waitFor { onPc().single().priority == 2 }
        assertEquals(listOf("已拍照"), onPc().single().progresses.map { it.text })
        compose.onNodeWithText("整理发票").performClick()
        compose.onNodeWithText("已拍照").performClick()
        compose.onNode(hasTestTag("todo_progress_edit")).performTextClearance()
        compose.onNode(hasTestTag("todo_progress_edit")).performTextInput("已报销")
        compose.onAllNodesWithText("保存").onLast().performClick()
        waitFor { onPc().single().progresses.map { it.text } == listOf("已报销") }
        // The first and then the last 删除 node are tapped; the check is that the PC's progress list
        // ends up empty.
        compose.onAllNodesWithText("删除").onFirst().performClick()
        compose.onAllNodesWithText("删除").onLast().performClick()
        waitFor { onPc().single().progresses.isEmpty() }
    }

    @Test
    fun statusChangeAndDeleteAskFirst() {
        val t = paired.pcTodo("上线发布")
        open()
        waitShown("上线发布")
        // The row's status label opens the status change; the PC must then record done with a
        // completion time.
        compose.onAllNodesWithText("待启动").onLast().performClick()
        compose.onNodeWithText("改为已完成").performClick()
        waitFor { onPc().single().status == "done" }
        assertTrue(onPc().single().completedAt > 0)
        compose.onAllNodesWithText("已完成")[0].performClick()
        waitShown("上线发布")
        // The delete icon sits inside a merged row, so it is found in the unmerged tree.
        compose.onNodeWithContentDescription("删除", useUnmergedTree = true).performClick()
        compose.onNodeWithText("删除待办").assertExists()
        compose.onNodeWithText("取消").performClick()
        assertEquals(listOf(t.id), onPc().map { it.id })
        compose.onNodeWithContentDescription("删除", useUnmergedTree = true).performClick()
        compose.onAllNodesWithText("删除").onLast().performClick()
        waitFor { onPc().isEmpty() }
    }

    @Test
    fun offlineEditIsQueuedMarkedAndSentByRefresh() {
        paired.pcTodo("离线前")
        open()
        waitShown("离线前")
        // Offline, the screen shows the banner, keeps the edit on the phone marked 待同步, and holds
        // one pending update until the PC comes back.
        paired.goOffline()
        waitFor { !vm.state.value.online }
        waitShown("未连接电脑，修改将保存在本机，连接后自动同步")
        compose.onNodeWithText("离线前").performClick()
        compose.onNode(hasTestTag("todo_edit_title")).performTextClearance()
        compose.onNode(hasTestTag("todo_edit_title")).performTextInput("离线改的")
        compose.onNodeWithText("保存").performClick()
        waitShown("待同步")
        assertEquals(1, vm.state.value.pendingUpdates.size)
        paired.comeBack()
        // Waits for online and for no sync in progress before the manual refresh.
        waitFor { vm.state.value.online && !vm.state.value.syncing }
        // Refresh must send the queued edit to the PC, empty the queue and report one synced
        // change; 好 dismisses that message and clears msg.
        compose.onNodeWithContentDescription("刷新", useUnmergedTree = true).performClick()
        waitFor { onPc().single().title == "离线改的" && vm.state.value.pendingUpdates.isEmpty() }
        waitShown("已同步 1 项离线修改")
        compose.onNodeWithText("好").performClick()
        waitFor { compose.waitForIdle(); vm.state.value.msg == null && !shows("已同步 1 项离线修改") }
    }

    @Test
    fun liveRefreshWhileVisible() {
        open()
        compose.waitForIdle()
        paired.pcTodo("电脑端新建")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11))
        waitShown("电脑端新建")
    }

    @Test
    fun connectOpensTheConnectDialog() {
        open()
        compose.onNodeWithContentDescription("连接电脑", useUnmergedTree = true).performClick()
        waitShown("扫码连接")
        compose.onNode(hasSetTextAction() and hasText("6位配对码")).performTextInput(CODE)
        // Typing in the dialog reaches the PairViewModel singleton shared across screens.
        assertEquals(CODE, PairViewModel.getInstance(paired.app).state.value.code)
    }

    /**
     * NARROW is the 320dp-wide window used by the two dialog tests.
     */
    private companion object { const val CODE = "135790"; const val NARROW = "w320dp-h1800dp" }
}
