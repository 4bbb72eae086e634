package com.telrodor.mobile.ui.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.telrodor.mobile.StubServer
import com.telrodor.mobile.data.LocalTodo
import com.telrodor.mobile.data.Store
import com.telrodor.mobile.network.ApiClient
import com.telrodor.mobile.network.Todo
import java.io.File
import java.time.Duration
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var root: File
    private lateinit var data: File
    private lateinit var pc: StubServer
    private lateinit var pcApi: ApiClient
    private lateinit var vm: TodoViewModel

    @Before
    fun pair() {
        runBlocking {
            // DataStore 是进程内单例：清掉上一个测试留下的待办数据
            Store.clearConnection(app); Store.saveTodoCache(app, emptyList())
            Store.removeLocalTodos(app, Store.localTodoQueueFlow(app).first().map { it.localId }.toSet())
            Store.removeTodoUpdates(app, Store.todoUpdatesFlow(app).first().map { it.pcId }.toSet())
        }
        root = tmp.newFolder("root")
        data = tmp.newFolder("data")
        pc = startPc(0)
        val pair = PairViewModel.getInstance(app)
        pair.updatePcAddr("127.0.0.1:${pc.port}")
        pair.updateCode(CODE)
        pair.doPair()
        await { pair.state.value.connected }
        pcApi = ApiClient(pc.url, runBlocking { Store.tokenFlow(app).first() })
        vm = TodoViewModel.getInstance(app)
        await { vm.state.value.online && !vm.state.value.syncing }
    }

    @After
    fun stop() {
        // 结束两个 ViewModel 的协程并跑完主线程队列：否则被丢弃的续体会一直占着进程内唯一的 DataStore
        vm.viewModelScope.cancel()
        PairViewModel.getInstance(app).viewModelScope.cancel()
        repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        pc.close()
    }

    private fun startPc(port: Int) = StubServer("PcCompanion", "--port", "$port", "--root", root.path, "--data", data.path, "--code", CODE)

    /** Runs the main looper (where viewModelScope runs) until [cond] holds. */
    private fun await(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    private fun onPc(): List<Todo> = runBlocking { pcApi.getTodos() }
    private fun pcTodo(title: String) = runBlocking { pcApi.createTodo(LocalTodo("x", title, createdAt = System.currentTimeMillis())) }

    @Test
    fun listLoadsFromPcAndIsCached() {
        pcTodo("写周报")
        vm.loadTodos()
        await { vm.state.value.todos.any { it.title == "写周报" } && !vm.state.value.loading }
        assertEquals(listOf("写周报"), runBlocking { Store.todoCacheFlow(app).first() }.map { it.title })
    }

    @Test
    fun addCreatesOnPc() {
        vm.showAddDialog(true)
        vm.updateNewTitle(" 买牛奶 "); vm.updateNewPriority(2); vm.updateNewCategory("life"); vm.updateNewDueDate("2030-01-02")
        vm.addTodo()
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
        assertTrue(vm.state.value.todos.single().completedAt > 0)
        vm.deleteTodo(t.id)
        await { onPc().isEmpty() }
        assertTrue(vm.state.value.todos.isEmpty())
    }

    @Test
    fun offlineChangesAreQueuedAndSentWhenOnline() {
        val t = pcTodo("离线前")
        vm.loadTodos(); await { vm.state.value.todos.isNotEmpty() }
        val port = pc.port
        pc.close()
        PairViewModel.getInstance(app).refreshStatus()
        await { !vm.state.value.online }
        vm.startEdit(vm.state.value.todos.single()); vm.updateEditTitle("离线改的"); vm.saveEdit()
        vm.updateNewTitle("离线新建"); vm.addTodo()
        await { vm.state.value.pendingUpdates.size == 1 && vm.state.value.localTodos.size == 1 }
        // 本机列表已显示修改与新建（负 id）
        assertEquals(setOf("离线改的", "离线新建"), TodoViewModel.visibleTodos(vm.state.value).map { it.title }.toSet())
        pc = startPc(port)
        PairViewModel.getInstance(app).refreshStatus()
        await { vm.state.value.online && vm.state.value.pendingUpdates.isEmpty() && vm.state.value.localTodos.isEmpty() && !vm.state.value.syncing }
        assertEquals(setOf("离线改的", "离线新建"), onPc().map { it.title }.toSet())
        assertEquals("离线改的", onPc().first { it.id == t.id }.title)
        assertEquals("已同步 2 项离线修改", vm.state.value.msg)
        vm.clearMsg()
        assertEquals(null, vm.state.value.msg)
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
        assertEquals(listOf("报名", "买菜", "周报", "报表"), titles(s))
        assertEquals(listOf("买菜", "周报", "报名", "报表"), titles(s.copy(sortOrder = 1)))
        assertEquals(listOf("周报", "报表", "买菜", "报名"), titles(s.copy(sortOrder = 2)))
        assertEquals(listOf("报名", "周报", "报表"), titles(s.copy(searchQuery = "报")))
        assertEquals(listOf("周报", "报表"), titles(s.copy(searchQuery = "报", categoryFilter = "work")))
        assertTrue(TodoViewModel.visibleTodos(s).first().id < 0)
    }

    private companion object { const val CODE = "246810" }
}
