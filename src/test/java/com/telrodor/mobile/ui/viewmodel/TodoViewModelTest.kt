package com.telrodor.mobile.ui.viewmodel

import android.app.Application
import android.os.Looper
import com.telrodor.mobile.PairedPc
import com.telrodor.mobile.data.LocalTodo
import com.telrodor.mobile.data.Store
import com.telrodor.mobile.network.Todo
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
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

/** The 待办 jobs through TodoViewModel, paired with the PC stand-in through PairViewModel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TodoViewModelTest {
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var paired: PairedPc
    private val app get() = paired.app
    private val vm get() = paired.vm

    /**
     * Pairs with code 246810 before every test; close in stop shuts the stubs down.
     */
    @Before fun pair() { paired = PairedPc(tmp.root, "246810") }
    @After fun stop() = paired.close()

    private fun await(cond: () -> Boolean) = paired.await(cond)
    private fun onPc() = paired.onPc()
    private fun pcTodo(title: String) = paired.pcTodo(title)

    @Test
    fun listLoadsFromPcAndIsCached() {
        pcTodo("写周报")
        vm.loadTodos()
        await { vm.state.value.todos.any { it.title == "写周报" } && !vm.state.value.loading }
        // After loading, the same list must also be in the Store cache.
        assertEquals(listOf("写周报"), runBlocking { Store.todoCacheFlow(app).first() }.map { it.title })
    }

    @Test
    fun addCreatesOnPc() {
        vm.showAddDialog(true)
        // The title has spaces around it; the PC must receive it trimmed, with the priority,
        // category and due date as set.
        vm.updateNewTitle(" 买牛奶 "); vm.updateNewPriority(2); vm.updateNewCategory("life"); vm.updateNewDueDate("2030-01-02")
        vm.addTodo()
        // The dialog closes as soon as addTodo is called, without waiting for the PC.
        assertTrue(!vm.state.value.showAddDialog)
        await { onPc().any { it.title == "买牛奶" } }
        val t = onPc().single()
        assertEquals(listOf(2, "life", "2030-01-02"), listOf(t.priority, t.category, t.dueDate))
        await { vm.state.value.todos.any { it.id == t.id } }
    }

    @Test
    fun editSavesFieldsAndProgress() {
        val t = pcTodo("旧标题")
        vm.loadTodos(); await { vm.state.value.todos.isNotEmpty() }
        vm.startEdit(vm.state.value.todos.single())
        vm.updateEditTitle("新标题"); vm.updateEditNote("备注"); vm.updateEditPriority(1)
        vm.updateEditCategory("work"); vm.updateEditDueDate("2030-05-06")
        vm.saveEdit()
        await { onPc().single().title == "新标题" }
        assertEquals(listOf("备注", 1, "work", "2030-05-06"), onPc().single().let { listOf(it.note, it.priority, it.category, it.dueDate) })
        vm.startEdit(vm.state.value.todos.single())
        vm.addProgress("第一步"); await { onPc().single().progresses.size == 1 }
        vm.addProgress("第二步"); await { onPc().single().progresses.size == 2 }
        val first = onPc().single().progresses.first()
        // A progress entry is named by its timestamp and current text, both for editing and for
        // deleting.
        vm.editProgress(first.ts, first.text, "第一步完成"); await { onPc().single().progresses.first().text == "第一步完成" }
        vm.deleteProgress(first.ts, "第一步完成"); await { onPc().single().progresses.map { it.text } == listOf("第二步") }
        assertEquals(t.id, vm.state.value.editingTodo?.id)
    }

    @Test
    fun statusChangeAndDeleteReachPc() {
        val t = pcTodo("上线")
        vm.loadTodos(); await { vm.state.value.todos.isNotEmpty() }
        vm.updateStatus(t.id, "done")
        await { onPc().single().status == "done" }
        assertTrue(onPc().single().completedAt > 0)
        // The completion time set by the PC must also appear in the view model's copy.
        assertTrue(vm.state.value.todos.single().completedAt > 0)
        vm.deleteTodo(t.id)
        await { onPc().isEmpty() }
        assertTrue(vm.state.value.todos.isEmpty())
    }

    @Test
    fun offlineChangesAreQueuedAndSentWhenOnline() {
        val t = pcTodo("离线前")
        vm.loadTodos(); await { vm.state.value.todos.isNotEmpty() }
        paired.goOffline()
        await { !vm.state.value.online }
        vm.startEdit(vm.state.value.todos.single()); vm.updateEditTitle("离线改的"); vm.saveEdit()
        vm.updateNewTitle("离线新建"); vm.addTodo()
        await { vm.state.value.pendingUpdates.size == 1 && vm.state.value.localTodos.size == 1 }
        // 本机列表已显示修改与新建（负 id）
        assertEquals(setOf("离线改的", "离线新建"), TodoViewModel.visibleTodos(vm.state.value).map { it.title }.toSet())
        paired.comeBack()
        await { vm.state.value.online && vm.state.value.pendingUpdates.isEmpty() && vm.state.value.localTodos.isEmpty() && !vm.state.value.syncing }
        assertEquals(setOf("离线改的", "离线新建"), onPc().map { it.title }.toSet())
        assertEquals("离线改的", onPc().first { it.id == t.id }.title)
        assertEquals("已同步 2 项离线修改", vm.state.value.msg)
        vm.clearMsg()
        assertEquals(null, vm.state.value.msg)
    }

    /** 电脑端拒绝新建（如令牌失效的 401）：离线新建的待办留在队列里，记为同步失败 */
    @Test
    fun aQueuedTodoThePcRefusesStaysQueued() {
        paired.goOffline()
        await { !vm.state.value.online }
        vm.updateNewTitle("离线新建"); vm.addTodo()
        await { vm.state.value.localTodos.size == 1 }
        val data = File(tmp.root, "data/pc-data.json")
        // Emptying tokens in the PC stub's data file drops the token the app paired with, so the
        // PC rejects the queued create.
        data.writeText(JSONObject(data.readText()).put("tokens", JSONArray()).toString())
        paired.comeBack()
        vm.syncPendingTodos()
        await { !vm.state.value.syncing }
        assertEquals("有 2 项同步失败，稍后重试", vm.state.value.msg)
        assertEquals(listOf("离线新建"), vm.state.value.localTodos.map { it.title })
    }

    @Test
    fun liveRefreshEveryTenSecondsOnlyWhileVisible() {
        pcTodo("电脑端新建")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        Thread.sleep(500); shadowOf(Looper.getMainLooper()).idle()
        assertTrue(vm.state.value.todos.isEmpty())
        vm.setPollingEnabled(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        await { vm.state.value.todos.any { it.title == "电脑端新建" } }
    }

    @Test
    fun searchCategoryAndSortRules() {
        fun todo(id: Long, title: String, pri: Int, due: String, cat: String, created: Long) =
            Todo(id, title, "pending", pri, due, "", created, created, 0, cat, emptyList())
        val s = TodoUiState(todos = listOf(
            todo(1, "报表", 0, "2030-03-01", "work", 10), todo(2, "买菜", 2, "", "life", 30), todo(3, "周报", 1, "2030-01-01", "work", 20)),
            localTodos = listOf(LocalTodo("l1", "报名", priority = 0, category = "life", createdAt = 40_000)))
        val titles = { st: TodoUiState -> TodoViewModel.visibleTodos(st).map { it.title } }
        // Default order is newest created first: 报名 at 40 000, then 30, 20 and 10. Priority order
        // puts 买菜 (2) and 周报 (1) before the two at 0, where 报名 precedes 报表. Due-date order puts
        // 2030-01-01 before 2030-03-01, then the undated 买菜 and 报名.
        assertEquals(listOf("报名", "买菜", "周报", "报表"), titles(s))
        assertEquals(listOf("买菜", "周报", "报名", "报表"), titles(s.copy(sortOrder = 1)))
        assertEquals(listOf("周报", "报表", "买菜", "报名"), titles(s.copy(sortOrder = 2)))
        assertEquals(listOf("报名", "周报", "报表"), titles(s.copy(searchQuery = "报")))
        assertEquals(listOf("周报", "报表"), titles(s.copy(searchQuery = "报", categoryFilter = "work")))
        assertTrue(TodoViewModel.visibleTodos(s).first().id < 0)
    }

}
