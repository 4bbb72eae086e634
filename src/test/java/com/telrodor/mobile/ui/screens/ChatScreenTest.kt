/*
 * Drives the chat screen under Robolectric with the real singleton ChatViewModel, PairViewModel
 * and Store. It talks to two StubServer processes that are started once per class: a chat model
 * server, and a PC companion whose data file lists one custom model pointing back at that model
 * server. Before each case the ViewModel singleton is cleared by reflection and the DataStore keys
 * this screen uses are emptied. After each case the ViewModel scope is cancelled and one more
 * write flushes the DataStore. Every DataStore write goes through store() while waitFor keeps the
 * main looper running, because ViewModel coroutines resume there.
 */
package com.telrodor.mobile.ui.screens

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import androidx.activity.ComponentActivity
import android.net.Uri
import android.os.Looper
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.viewModelScope
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.core.app.ActivityOptionsCompat
import androidx.navigation.compose.rememberNavController
import com.telrodor.mobile.StubServer
import com.telrodor.mobile.data.ChatConversation
import com.telrodor.mobile.data.ChatMsg
import com.telrodor.mobile.data.LocalTodo
import com.telrodor.mobile.data.ModelConfig
import com.telrodor.mobile.data.PendingTodoUpdate
import com.telrodor.mobile.data.Store
import com.telrodor.mobile.network.ApiClient
import com.telrodor.mobile.ui.viewmodel.ChatViewModel
import com.telrodor.mobile.ui.viewmodel.PairViewModel
import java.io.File
import java.nio.file.Files
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The jobs of the 对话 tab, each driven through ChatScreen with the real ChatViewModel, Store and
 * PairViewModel against the chat-model and PC stand-ins.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h891dp")
class ChatScreenTest {
    /**
     * Hosts a plain ComponentActivity; show() replaces its content with ChatScreen, and the
     * delete-conversation case reaches its back dispatcher.
     */
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    private val ctx: Application get() = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each access asks getInstance again and never keeps
     * an instance from before freshState cleared the field.
     */
    private val vm: ChatViewModel get() = ChatViewModel.getInstance(ctx)

    companion object {
        // Started once for the whole class in startStandIns and closed in stopStandIns; cases read
        // their url and port.
        private lateinit var model: StubServer
        private lateinit var pc: StubServer

        @BeforeClass @JvmStatic fun startStandIns() {
            // Port 0 lets the server take any free port, so later code builds addresses from
            // model.url and pc.port.
            model = StubServer("ChatModel", "--port", "0")
            val pcData = Files.createTempDirectory("pc-data").toFile()
            val root = Files.createTempDirectory("pc-root").toFile()
            // 电脑端共用一个自定义模型（指向模型替身）
            File(pcData, "pc-data.json").writeText(
                """{"models":[{"id":"7","name":"电脑端回声","apiUrl":"${model.url}/v1","apiKey":"","model":"pc-echo"}]}"""
            )
            // The code 123456 is what pairLan enters. The name 测试电脑 shows up in the LAN answer
            // asserted in asksThePcBuiltinModelOnTheLan.
            pc = StubServer("PcCompanion", "--port", "0", "--root", root.path, "--data", pcData.path, "--code", "123456", "--name", "测试电脑")
        }

        // The PC companion's data file points at the model server, so the companion is closed
        // first.
        @AfterClass @JvmStatic fun stopStandIns() {
            pc.close()
            model.close()
        }
    }

    /**
     * The static field behind ChatViewModel.getInstance. It is read and written with a null
     * receiver, which works only because the field is static.
     */
    private val vmField = ChatViewModel::class.java.getDeclaredField("appInstance").apply { isAccessible = true }

    @Before fun freshState() {
        // 单例 ViewModel 与 DataStore 跨用例存活：换新实例并清空本页读写的键
        vmField.set(null, null)
        // Clearing the connection means cases that need the PC must call pairLan or pair through
        // the relay themselves.
        store {
            Store.clearConnection(ctx)
            Store.saveChatConversations(ctx, emptyList())
            Store.saveModelConfigs(ctx, emptyList())
            Store.saveTodoCache(ctx, emptyList())
        }
    }

    /**
     * Stops the case's ViewModel, then lets its last DataStore writes finish before Robolectric
     * drops the main looper's queue. DataStore holds its write lock while it runs an edit in the
     * caller's context; a ViewModel edit queued on the main looper and dropped there would keep
     * the lock, and every later write of this JVM would wait for ever.
     */
    @After fun settle() {
        (vmField.get(null) as ChatViewModel?)?.viewModelScope?.cancel()
        // Because store() runs this write on a background thread while the main looper is pumped,
        // it returns only once earlier queued edits have completed.
        store { Store.saveTodoCache(ctx, emptyList()) }
    }

    /**
     * Writes to the DataStore off the main thread while the main looper keeps running. DataStore
     * runs an edit in its caller's context, so a ViewModel write waits for the main looper, and a
     * write blocking the main thread behind it would never end.
     */
    private fun store(block: suspend () -> Unit) {
        // AtomicBoolean makes the writer thread's completion visible to the polling test thread.
        val done = AtomicBoolean(false)
        // Set by the writer thread before done becomes true, and read only after waitFor has seen
        // done.
        var failure: Throwable? = null
        // A daemon thread, so a writer stuck on the DataStore cannot keep the JVM from exiting.
        val writer = thread(isDaemon = true) { failure = runCatching { runBlocking { block() } }.exceptionOrNull(); done.set(true) }
        // waitFor pumps the main looper while it polls, which lets a ViewModel edit queued ahead
        // of this write finish. On timeout, the writer's stack shows where it is blocked.
        try { waitFor { done.get() } } catch (e: AssertionError) {
            throw AssertionError("DataStore write still waits at:\n  " + writer.stackTrace.joinToString("\n  "), e)
        }
        // Rethrows the block's own failure on the test thread, so a failed write fails the case.
        failure?.let { throw it }
    }

    /**
     * Config id m1 points at the model server, and the server echoes each question prefixed with
     * the model name in brackets, so the default echo-1 yields answers starting with [echo-1].
     */
    private fun customModel(name: String = "回声", model: String = "echo-1") =
        ModelConfig("m1", name, "${Companion.model.url}/v1", "", model, "local", true)

    /**
     * With a registry, ChatScreen's activity-result launchers resolve through the given registry
     * instead of the activity's own, so a file pick can be answered without any system UI.
     */
    private fun show(registry: ActivityResultRegistry? = null) {
        compose.setContent {
            if (registry == null) ChatScreen(rememberNavController())
            else CompositionLocalProvider(LocalActivityResultRegistryOwner provides object : ActivityResultRegistryOwner {
                override val activityResultRegistry: ActivityResultRegistry = registry
            }) { ChatScreen(rememberNavController()) }
        }
    }

    /** A list row (model config or conversation): the clickable row named [name] that holds icon buttons. */
    private fun row(name: String): SemanticsNodeInteraction {
        // Requiring a clickable child keeps a list row apart from other nodes with the same text,
        // such as the selected model's name in the input area.
        val m = hasText(name) and hasAnyChild(hasClickAction())
        // Polls until the row exists, then returns the first match.
        waitFor { compose.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }
        return compose.onAllNodes(m)[0]
    }

    /**
     * Default 15 s; the condition is checked after every idle of the main looper.
     */
    private fun waitFor(timeout: Long = 15_000, cond: () -> Boolean) = try {
        // 主线程队列要跑起来，ViewModel 的协程才能在 IO 之后继续
        compose.waitUntil(timeout) { shadowOf(Looper.getMainLooper()).idle(); cond() }
    } catch (e: ComposeTimeoutException) {
        // The timeout message dumps both ViewModel states, which shows why the wait did not
        // finish.
        throw AssertionError("${vm.state.value}\n${PairViewModel.getInstance(ctx).state.value}", e)
    }

    /**
     * Returns the first match so callers can click it or go on from it.
     */
    private fun waitForText(text: String, substring: Boolean = false): SemanticsNodeInteraction {
        waitFor { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
        return compose.onAllNodesWithText(text, substring)[0]
    }

    private fun ask(text: String) {
        // onNode fails if more than one node can take text, so ask() only works while the input
        // field is the only such node on screen.
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNodeWithContentDescription("Send").performClick()
    }

    /**
     * Pairs over the LAN using mode 0, the loopback address and the companion's chosen port. The
     * code has to match its --code argument.
     */
    private fun pairLan() {
        val pair = PairViewModel.getInstance(ctx)
        pair.updateConnectMode(0)
        pair.updatePcAddr("127.0.0.1:${pc.port}")
        pair.updateCode("123456")
        pair.doPair()
        waitFor { pair.state.value.result != null }
        // The result's msg becomes the assertion message, so a failed pairing reports the reason.
        assertTrue(pair.state.value.result!!.msg, pair.state.value.result!!.ok)
    }

    /**
     * Uses the token stored by pairing, so it is only valid after pairLan.
     */
    private fun api() = runBlocking { ApiClient("http://127.0.0.1:${pc.port}", Store.tokenFlow(ctx).first()) }

    /** The answer's response was closed: no connection of the chat client is still held by a call. */
    private fun assertConnectionsReleased() {
        // Reads the ViewModel's private chatClient to inspect its connection pool.
        val pool = (ChatViewModel::class.java.getDeclaredField("chatClient").apply { isAccessible = true }.get(vm) as OkHttpClient).connectionPool
        // The counts match only when every open connection is idle, meaning no call still holds
        // one. For example, 1 connection with 1 idle passes, and 1 with 0 idle fails.
        assertEquals(pool.connectionCount(), pool.idleConnectionCount())
    }

    @Test fun asksACustomModelAndKeepsTheStreamedAnswer() {
        store { Store.saveModelConfigs(ctx, listOf(customModel())) }
        show()
        waitForText("回声")
        ask("介绍 **粗体** 写法")
        // 正文按 Markdown 渲染（** 不再出现），思考过程可展开
        waitForText("[echo-1] 介绍 粗体 写法")
        waitFor { !vm.state.value.streaming }
        compose.onNodeWithText("思考过程").performClick()
        waitForText("第 1 个问题", substring = true)

        // 会话以首问的前 12 字为题，问答存在该会话下
        waitFor { vm.state.value.conversations.singleOrNull()?.title == "介绍 **粗体** 写法".take(12) }
        // Reads the persisted messages of the conversation the ViewModel is currently on.
        val saved = runBlocking { Store.chatMessagesFlow(ctx, vm.state.value.currentConvId).first() }
        assertEquals(listOf("user", "assistant"), saved.map { it.role })
        // The stored answer keeps the raw Markdown that the screen rendered away.
        assertEquals("[echo-1] 介绍 **粗体** 写法", saved[1].content)
        assertTrue(saved[1].reasoning.startsWith("第 1 个问题"))
        assertConnectionsReleased()
    }

    @Test fun asksThePcBuiltinModelOnTheLan() {
        pairLan()
        // A config of type builtin with no URL. The answer has to come from the paired PC, whose
        // name appears in the reply.
        store { Store.saveModelConfigs(ctx, listOf(ModelConfig("pc_builtin", "星桥官方模型", "", "", "xingqiaoai", "builtin", true))) }
        show()
        // The question is only asked once the ViewModel reports the PC as reachable.
        waitFor { vm.state.value.online }
        ask("今天做什么")
        waitForText("测试电脑 收到：今天做什么")
        waitFor { !vm.state.value.streaming }
        assertConnectionsReleased()
    }

    @Test fun asksThePcBuiltinModelThroughTheRelay() {
        // Each use block closes its server on exit. The relay lives longer than the companion that
        // registers with it.
        StubServer("SignalRelay", "--port", "0").use { relay ->
            val data = Files.createTempDirectory("pc-pub").toFile()
            val root = Files.createTempDirectory("pc-pub-root").toFile()
            StubServer("PcCompanion", "--port", "0", "--root", root.path, "--data", data.path, "--code", "654321",
                "--name", "远程电脑", "--relay", relay.url, "--mid", "pc1").use {
                val pair = PairViewModel.getInstance(ctx)
                // The code, relay URL and pc1 match the companion's --code, --relay and --mid
                // arguments, so pairing goes through the relay.
                pair.applyScanResult(QrParseResult("", "654321", relay.url, "pc1", true))
                pair.doPair()
                waitFor { pair.state.value.result != null }
                assertTrue(pair.state.value.result!!.msg, pair.state.value.result!!.ok)
                store { Store.saveModelConfigs(ctx, listOf(ModelConfig("pc_builtin", "星桥官方模型", "", "", "xingqiaoai", "builtin", true))) }
                show()
                waitFor { vm.state.value.online }
                ask("远程问候")
                waitForText("远程电脑 收到：远程问候")
            }
        }
    }

    @Test fun stopsAnAnswerAndKeepsWhatArrived() {
        store { Store.saveModelConfigs(ctx, listOf(customModel())) }
        show()
        waitForText("回声")
        // 替身每 15 ms 发 4 个字：一千多字的回答要好几秒，足够在中途停下
        ask("长问题" + "很长".repeat(600))
        // 先等到回答已有开头几段，停下时才有可核对的部分
        waitFor { vm.state.value.messages.lastOrNull()?.content?.startsWith("[echo-1] 长问题") == true }
        compose.onNodeWithContentDescription("停止").performClick()
        waitFor { !vm.state.value.streaming }
        val answer = vm.state.value.messages.last()
        assertFalse(answer.error)
        assertTrue(answer.content.startsWith("[echo-1] 长问题"))
        // The question has 3 + 2×600 = 1203 characters, so a full echo would be exactly "[echo-1]
        // 长问题".length + 1200 long. Being shorter proves the answer stopped early.
        assertTrue(answer.content.length < "[echo-1] 长问题".length + 1200)
    }

    @Test fun switchingConversationsMidAnswerKeepsBothHistories() {
        store {
            Store.saveModelConfigs(ctx, listOf(customModel()))
            // Conversation a carries the later timestamps, and the screen opens on it, as the wait
            // for its question below confirms.
            Store.saveChatConversations(ctx, listOf(ChatConversation("a", "会话甲", 2000, 2000), ChatConversation("b", "会话乙", 1000, 1000)))
            Store.saveChatMessages(ctx, "a", listOf(ChatMsg("1", "user", "甲的问题", 2000)))
            Store.saveChatMessages(ctx, "b", listOf(ChatMsg("2", "user", "乙的问题", 1000)))
        }
        show()
        waitForText("甲的问题")
        ask("长问题" + "很长".repeat(600))
        // Switching happens only after the answer has started streaming into a.
        waitFor { vm.state.value.messages.lastOrNull()?.content?.startsWith("[echo-1] 长问题") == true }
        // 回答途中切到会话乙
        compose.onNodeWithText("会话历史").performClick()
        // The first match is taken because the name can appear more than once on screen.
        compose.onAllNodesWithText("会话乙")[0].performClick()
        waitFor { !vm.state.value.streaming }
        // The visible list and b's stored history both stay at b's single question. The answer
        // still arriving does not leak into b.
        assertEquals(listOf("乙的问题"), vm.state.value.messages.map { it.content })
        assertEquals(listOf("乙的问题"), runBlocking { Store.chatMessagesFlow(ctx, "b").first() }.map { it.content })
        // 回答存进提问的会话甲，接在原有记录之后
        waitFor { runBlocking { Store.chatMessagesFlow(ctx, "a").first() }.size == 3 }
        val a = runBlocking { Store.chatMessagesFlow(ctx, "a").first() }
        assertEquals(listOf("user", "user", "assistant"), a.map { it.role })
        assertEquals("甲的问题", a[0].content)
        assertTrue(a[2].content.startsWith("[echo-1] 长问题"))
    }

    @Test fun attachesADocumentToTheNextQuestion() {
        store { Store.saveModelConfigs(ctx, listOf(customModel())) }
        val doc = File(Files.createTempDirectory("docs").toFile(), "notes.txt").apply { writeText("第一行\n第二行") }
        // onLaunch answers at once with the file's Uri, so tapping the attach button returns the
        // document without opening any picker.
        val registry = object : ActivityResultRegistry() {
            override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
                dispatchResult(requestCode, Uri.fromFile(doc))
            }
        }
        show(registry = registry)
        waitForText("回声")
        compose.onNodeWithText("📎").performClick()
        // The file name appears once the attachment is taken.
        waitForText("notes.txt")
        ask("总结附件")
        waitFor { !vm.state.value.streaming && vm.state.value.messages.size == 2 }
        // The sent question carries the file name and full text appended after a blank line.
        assertEquals("总结附件\n\n【附件：notes.txt】\n第一行\n第二行", vm.state.value.messages[0].content)
        // The attachment is used for one question only and is cleared after sending.
        assertTrue(vm.state.value.attachments.isEmpty())
    }

    @Test fun addsTestsEditsPicksAndDeletesAModelConfig() {
        show()
        compose.onNodeWithText("选模型").performClick()
        compose.onNodeWithText("添加模型").performClick()
        // 表单四栏在最后打开的窗口里：名称、地址、Key、模型
        fun field(i: Int) = compose.onAllNodes(hasSetTextAction()).let { it[it.fetchSemanticsNodes().size - 4 + i] }
        field(0).performTextInput("本机回声")
        field(1).performTextInput("${model.url}/v1")
        field(3).performTextInput("echo-2")
        compose.onNodeWithText("测试连接").performClick()
        waitForText("连接成功", substring = true)
        compose.onNodeWithText("保存").performClick()
        waitFor { vm.state.value.configs.size == 1 }
        // The id is generated, so it is copied from the saved config, and only the other fields
        // are compared.
        assertEquals(ModelConfig(vm.state.value.configs[0].id, "本机回声", "${model.url}/v1", "", "echo-2", "local", true), vm.state.value.configs[0])

        // 编辑：改模型名
        row("本机回声").onChildren().filter(hasClickAction())[0].performClick()
        waitForText("编辑模型")
        field(3).performTextClearance()
        field(3).performTextInput("echo-3")
        compose.onNodeWithText("保存").performClick()
        waitFor { vm.state.value.configs.single().model == "echo-3" }

        // 选取：点行即选中并关闭面板，输入区显示其名称
        store { Store.saveModelConfigs(ctx, vm.state.value.configs + ModelConfig("m9", "另一个", model.url, "", "echo-9", "local", false)) }
        row("另一个").performClick()
        // The panel counts as closed once its title text is gone.
        waitFor { vm.state.value.selectedConfig?.id == "m9" && compose.onAllNodesWithText("模型配置").fetchSemanticsNodes().isEmpty() }

        // 删除：确认后移除，剩下的自动选中
        compose.onNodeWithText("另一个").performClick()
        row("另一个").onChildren().filter(hasClickAction())[1].performClick()
        waitForText("删除模型配置")
        compose.onNodeWithText("删除").performClick()
        waitFor { vm.state.value.configs.size == 1 }
        // After the selected config is deleted, the one that remains becomes selected.
        assertTrue(vm.state.value.configs.single().selected)
        waitForText("本机回声")
    }

    @Test fun syncsModelConfigsFromThePc() {
        store { Store.saveModelConfigs(ctx, listOf(customModel())) }
        show()
        waitFor { vm.state.value.configs.isNotEmpty() }
        pairLan()
        waitFor { vm.state.value.online }
        compose.onNodeWithText("回声").performClick()
        compose.onNodeWithText("从电脑同步模型配置").performClick()
        waitForText("已同步 1 个电脑端模型 + 星桥官方模型")
        // The local m1 stays first, the PC's built-in model follows, and the PC's model with id 7
        // arrives as pc_7.
        assertEquals(listOf("m1", "pc_builtin", "pc_7"), vm.state.value.configs.map { it.id })
        // pc-echo is the model name from the companion's data file.
        assertEquals("pc-echo", vm.state.value.configs.last().model)
    }

    /**
     * No configs are saved here, so once the screen sees the PC online it syncs from the PC
     * without anyone asking.
     */
    @Test fun syncsOnceByItselfWhenOnlineWithoutModels() {
        pairLan()
        show()
        waitFor { vm.state.value.configs.isNotEmpty() }
        assertEquals(listOf("pc_builtin", "pc_7"), vm.state.value.configs.map { it.id })
        // 同步结果静默：不弹提示；选中电脑端第一个
        assertEquals(null, vm.state.value.message)
        waitForText("星桥官方模型")
    }

    @Test fun createsSwitchesAndDeletesConversations() {
        store {
            Store.saveChatConversations(ctx, listOf(ChatConversation("a", "会话甲", 2000, 2000), ChatConversation("b", "会话乙", 1000, 1000)))
            Store.saveChatMessages(ctx, "a", listOf(ChatMsg("1", "user", "甲的问题", 2000)))
            Store.saveChatMessages(ctx, "b", listOf(ChatMsg("2", "user", "乙的问题", 1000)))
        }
        show()
        waitForText("甲的问题")
        compose.onNodeWithText("会话历史").performClick()
        compose.onAllNodesWithText("会话乙")[0].performClick()
        waitForText("乙的问题")

        compose.onNodeWithText("会话历史").performClick()
        // In a conversation row the first clickable child is the delete action.
        row("会话甲").onChildren().filter(hasClickAction())[0].performClick()
        waitForText("删除会话")
        compose.onNodeWithText("删除").performClick()
        waitFor { vm.state.value.conversations.map { it.id } == listOf("b") }
        // Deleting a conversation also empties its stored messages.
        waitFor { runBlocking { Store.chatMessagesFlow(ctx, "a").first() }.isEmpty() }
        // 返回键先收起抽屉
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }

        compose.onNodeWithText("新建会话").performClick()
        waitFor { vm.state.value.conversations.size == 2 && vm.state.value.messages.isEmpty() }
        // The new conversation becomes the current one and the first in the list.
        assertEquals(vm.state.value.conversations[0].id, vm.state.value.currentConvId)
    }

    @Test fun usesATodoAsThePrompt() {
        pairLan()
        runBlocking { api().createTodo(LocalTodo("l1", "写周报", dueDate = "2026-12-20", note = "汇总本周进展", category = "work", createdAt = 0)) }
        show()
        waitFor { vm.state.value.online }
        compose.onNodeWithText("\uD83E\uDDE0").performClick()
        waitForText("写周报").performClick()
        waitFor { !vm.state.value.showTodoPicker }
        assertEquals("我有一个待办事项如下，请帮我规划最高效的完成策略：\n标题：写周报\n类型：工作\n内容：汇总本周进展", vm.state.value.input)
        waitForText("标题：写周报", substring = true)
    }

    @Test fun buildsThePeriodSummaryPrompt() {
        pairLan()
        runBlocking {
            val api = api()
            val done = api.createTodo(LocalTodo("l2", "交付版本", createdAt = 0))
            api.updateTodoStatus(done.id, "done")
            val doing = api.createTodo(LocalTodo("l3", "整理文档", createdAt = 0))
            api.updateTodo(PendingTodoUpdate(doing.id, 0, System.currentTimeMillis(), "整理文档", status = "doing", progress = "完成一半"))
        }
        show()
        waitFor { vm.state.value.online }
        compose.onNodeWithText("\uD83E\uDDE0").performClick()
        waitForText("阶段总结").performClick()
        waitForText("生成阶段总结", substring = true).performClick()
        waitFor { !vm.state.value.showTodoPicker }
        val prompt = vm.state.value.input
        assertTrue(prompt, prompt.startsWith("以下是我本周的事项"))
        assertTrue(prompt, prompt.contains("一、交付版本（已完成）："))
        assertTrue(prompt, prompt.contains("二、整理文档（进行中）：\n进展1：完成一半"))
    }

    @Test fun copiesAMessage() {
        store {
            Store.saveChatConversations(ctx, listOf(ChatConversation("c", "剪贴", 1, 1)))
            // An assistant message stored ahead of time, so the case needs no model server.
            Store.saveChatMessages(ctx, "c", listOf(ChatMsg("1", "assistant", "可复制的回答", 1, "echo-1")))
        }
        show()
        // A long press opens the message menu that holds the copy action.
        waitForText("可复制的回答").performTouchInput { longClick() }
        compose.onNodeWithText("复制").performClick()
        val clip = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("可复制的回答", clip.primaryClip?.getItemAt(0)?.text?.toString())
        waitForText("已复制到剪贴板")
    }

    @Test fun showsAndDismissesTheNoModelError() {
        show()
        // With no configs and no pairing there is no model to ask, so sending raises the error
        // dialog.
        ask("有人吗")
        waitForText("暂无可用模型", substring = true)
        compose.onNodeWithText("好").performClick()
        waitFor { vm.state.value.errorMessage == null }
        // After dismissal the error text is gone from the tree, not just hidden behind another
        // node.
        assertEquals(0, compose.onAllNodesWithText("暂无可用模型", substring = true).fetchSemanticsNodes().size)
    }
}
