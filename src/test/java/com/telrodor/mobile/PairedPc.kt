package com.telrodor.mobile

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.telrodor.mobile.data.LocalTodo
import com.telrodor.mobile.data.Store
import com.telrodor.mobile.network.ApiClient
import com.telrodor.mobile.network.Todo
import com.telrodor.mobile.ui.viewmodel.PairViewModel
import com.telrodor.mobile.ui.viewmodel.TodoViewModel
import java.io.File
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The PC stand-in serving [dir], paired through PairViewModel (LAN mode, code [code]), with the todo
 * data of earlier tests cleared and the shared TodoViewModel online. [close] ends both view models'
 * coroutines and the stand-in.
 */
class PairedPc(private val dir: File, private val code: String = "135790") : AutoCloseable {
    val app: Application = RuntimeEnvironment.getApplication()
    var pc: StubServer
        private set
    val api: ApiClient
    val vm: TodoViewModel

    init {
        runBlocking {
            // DataStore 是进程内单例：清掉上一个测试留下的待办数据
            Store.clearConnection(app); Store.saveTodoCache(app, emptyList())
            Store.removeLocalTodos(app, Store.localTodoQueueFlow(app).first().map { it.localId }.toSet())
            Store.removeTodoUpdates(app, Store.todoUpdatesFlow(app).first().map { it.pcId }.toSet())
        }
        pc = start(0)
        val pair = PairViewModel.getInstance(app)
        pair.updateConnectMode(0); pair.updatePcAddr("127.0.0.1:${pc.port}"); pair.updateCode(code)
        pair.doPair()
        await { pair.state.value.connected }
        api = ApiClient(pc.url, runBlocking { Store.tokenFlow(app).first() })
        vm = TodoViewModel.getInstance(app)
        await { vm.state.value.online && !vm.state.value.syncing }
    }

    private fun start(port: Int) =
        StubServer("PcCompanion", "--port", "$port", "--root", dir.path, "--data", File(dir, "data").path, "--code", code)

    /** Stops the stand-in and tells PairViewModel, which then reports offline. */
    fun goOffline() { pc.close(); PairViewModel.getInstance(app).refreshStatus() }

    /** Starts the stand-in again on its port (same data) and tells PairViewModel. */
    fun comeBack() { pc = start(pc.port); PairViewModel.getInstance(app).refreshStatus() }

    fun onPc(): List<Todo> = runBlocking { api.getTodos() }

    /** A todo created on the PC side (not through the app under test). */
    fun pcTodo(title: String, status: String = "pending", priority: Int = 0, due: String = "", category: String = "",
               createdAt: Long = System.currentTimeMillis()) =
        runBlocking { api.createTodo(LocalTodo("x", title, status, priority, due, "", category, createdAt)) }

    /** Runs the main looper (where viewModelScope runs) until [cond] holds, at most 15 s. */
    fun await(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            check(System.currentTimeMillis() < end) { "condition not met in 15 s" }
            Thread.sleep(20)
        }
    }

    override fun close() {
        // 结束两个 ViewModel 的协程并跑完主线程队列：否则被丢弃的续体会一直占着进程内唯一的 DataStore
        vm.viewModelScope.cancel()
        PairViewModel.getInstance(app).viewModelScope.cancel()
        repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        pc.close()
    }
}
