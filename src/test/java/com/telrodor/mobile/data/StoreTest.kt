/*
 * Each test writes through a suspend Store call and reads back with first() on the matching flow.
 * Each assertion therefore sees the state left by every earlier write in the same test.
 */
package com.telrodor.mobile.data

import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The rules of Store as the app calls it, on the real DataStore. The DataStore is one instance per
 * process, so each test first clears or overwrites the keys it reads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreTest {
    /**
     * A getter, so each use asks Robolectric for the current test's application.
     */
    private val ctx: Application get() = RuntimeEnvironment.getApplication()

    /** 备份记录：新记录在前、同名去重、最多 200 条；同步替换也只留 200 条；删除按 "<time>_<name>" 标记 */
    @Test
    fun backupHistoryKeeps200RecordsWithoutDuplicateNames() = runBlocking {
        Store.clearBackupHistory(ctx)
        // 201 records with times 0 to 200; the cap of 200 drops one.
        for (i in 0 until 201) Store.addBackupRecord(ctx, BackupRecord("f$i.jpg", "image", 10L, i.toLong(), "t"))
        // A second f150 (size 20, time 500) replaces the first one and moves to the front, ahead
        // of f200.
        Store.addBackupRecord(ctx, BackupRecord("f150.jpg", "image", 20L, 500L, "t"))
        val history = Store.backupHistoryFlow(ctx).first()
        assertEquals(200, history.size)
        assertEquals(listOf("f150.jpg", "f200.jpg"), history.take(2).map { it.name })
        assertEquals(1, history.count { it.name == "f150.jpg" })
        // The kept duplicate is the newer one, shown by its size of 20 rather than 10.
        assertEquals(20L, history[0].size)

        // The key joins time and name, so "199_f199.jpg" marks only the record named f199.jpg with
        // time 199.
        Store.markBackupRecordsDeleted(ctx, setOf("199_f199.jpg"))
        assertEquals(listOf("f199.jpg"), Store.backupHistoryFlow(ctx).first().filter { it.deleted }.map { it.name })

        // Replacing with 250 records still leaves only 200.
        Store.replaceBackupRecords(ctx, (0 until 250).map { BackupRecord("p$it", "file", 1L, it.toLong(), "") })
        assertEquals(200, Store.backupHistoryFlow(ctx).first().size)
    }

    /** 历史连接：同地址去重，最多 5 条，最近的在前 */
    @Test
    fun connectionHistoryKeepsFiveAddresses() = runBlocking {
        Store.clearHistory(ctx)
        for (i in 1..6) Store.addHistory(ctx, "10.0.0.$i:8080", "pc$i", "tok$i")
        Store.addHistory(ctx, "10.0.0.3:8080", "pc3", "tok3b")
        val history = Store.historyFlow(ctx).first()
        assertEquals(listOf("10.0.0.3", "10.0.0.6", "10.0.0.5", "10.0.0.4", "10.0.0.2"), history.map { it.pcAddr.substringBefore(':') })
        assertEquals("tok3b", history[0].token)
    }

    /** 对话：最多 50 个会话（按更新时间倒序读出），每个会话只留最后 200 条消息 */
    @Test
    fun chatKeeps50ConversationsAndLast200Messages() = runBlocking {
        // 60 conversations with update times 0 to 59. Since c49 comes first in descending order,
        // the 50 kept are c0 to c49.
        Store.saveChatConversations(ctx, (0 until 60).map { ChatConversation("c$it", "t$it", it.toLong(), it.toLong()) })
        val convs = Store.chatConversationsFlow(ctx).first()
        assertEquals(50, convs.size)
        assertEquals("c49", convs.first().id)

        // 250 messages m0 to m249, with even indexes as user. Keeping the last 200 leaves m50 to
        // m249, and m50 is even, so it is a user message.
        Store.saveChatMessages(ctx, "c1", (0 until 250).map { ChatMsg("m$it", if (it % 2 == 0) "user" else "assistant", "x", it.toLong()) })
        val msgs = Store.chatMessagesFlow(ctx, "c1").first()
        assertEquals(200, msgs.size)
        assertEquals("m50", msgs.first().id)
        assertEquals("user", msgs.first().role)
        Store.removeChatMessages(ctx, "c1")
        // After removal, the flow gives an empty list.
        assertTrue(Store.chatMessagesFlow(ctx, "c1").first().isEmpty())
    }

    /** 已触发提醒：新 key 在前，总数不超过 500，最旧的被挤掉 */
    @Test
    fun remindFiredKeepsAtMost500Keys() = runBlocking {
        // 499 old keys plus 2 new ones make 501 against a cap of 500, so exactly one old key is
        // pushed out.
        Store.addTodoRemindFired(ctx, (0 until 499).map { "old$it" })
        Store.addTodoRemindFired(ctx, listOf("new0", "new1"))
        val fired = Store.todoRemindFiredFlow(ctx).first()
        assertEquals(500, fired.size)
        assertTrue("new0" in fired && "new1" in fired && "old497" in fired)
        assertFalse("old498" in fired)
    }

    /** 待同步更新：同 pcId 合并（字段取新、进度累加），删除意图直接替换；按 pcId 移除 */
    @Test
    fun pendingTodoUpdatesMergePerPcId() = runBlocking {
        // Removes every pending pcId first, so the list holds only this test's updates.
        Store.removeTodoUpdates(ctx, Store.todoUpdatesFlow(ctx).first().map { it.pcId }.toSet())
        Store.addTodoUpdate(ctx, PendingTodoUpdate(7L, 100L, 101L, "a", progress = "p1"))
        Store.addTodoUpdate(ctx, PendingTodoUpdate(8L, 100L, 102L, "other"))
        // The same pcId 7: title and status take the newer values, progress joins with a newline
        // into "p1\np2", and 7 keeps its place ahead of 8.
        Store.addTodoUpdate(ctx, PendingTodoUpdate(7L, 100L, 103L, "b", status = "doing", progress = "p2"))
        var updates = Store.todoUpdatesFlow(ctx).first()
        assertEquals(listOf(7L, 8L), updates.map { it.pcId })
        assertEquals("b", updates[0].title)
        assertEquals("doing", updates[0].status)
        assertEquals("p1\np2", updates[0].progress)

        // A delete intent replaces the merged entry outright, so the accumulated progress becomes
        // "".
        Store.addTodoUpdate(ctx, PendingTodoUpdate(7L, 100L, 104L, "b", deleteTodoIntent = true))
        updates = Store.todoUpdatesFlow(ctx).first()
        assertTrue(updates[0].deleteTodoIntent)
        assertEquals("", updates[0].progress)

        Store.removeTodoUpdates(ctx, setOf(8L))
        assertEquals(listOf(7L), Store.todoUpdatesFlow(ctx).first().map { it.pcId })
    }

    /** 模型配置与本机待办按当前字段存取；本机待办按 localId 更新、删除 */
    @Test
    fun modelConfigsAndLocalTodosReadBackByCurrentFields() = runBlocking {
        val cfg = ModelConfig("m1", "名", "http://127.0.0.1:1/v1", "k", "gpt", "pc", selected = true)
        Store.saveModelConfigs(ctx, listOf(cfg))
        // Data-class equality checks every field after the round trip.
        assertEquals(listOf(cfg), Store.modelConfigsFlow(ctx).first())

        Store.removeLocalTodos(ctx, Store.localTodoQueueFlow(ctx).first().map { it.localId }.toSet())
        val todo = LocalTodo("L1", "买菜", priority = 2, dueDate = "2026-01-02", createdAt = 5L)
        Store.addLocalTodo(ctx, todo)
        Store.addLocalTodo(ctx, todo.copy(localId = "L2"))
        // The update is matched by localId L1; after L2 is removed, only the updated L1 remains.
        Store.updateLocalTodo(ctx, todo.copy(status = "done"))
        Store.removeLocalTodos(ctx, setOf("L2"))
        assertEquals(listOf(todo.copy(status = "done")), Store.localTodoQueueFlow(ctx).first())
    }
}
