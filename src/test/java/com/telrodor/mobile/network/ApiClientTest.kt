/*
 * Exercises ApiClient end to end against a PcCompanion StubServer process, reached either directly
 * at its LAN URL or through a SignalRelay StubServer that the same PC process registers with.
 * start() launches the relay first, because the PC is given the relay's URL. It then starts the PC
 * and connects a SignalingClient to the relay; stop() closes them in the reverse order. Each test
 * runs through bothModes, once with a direct client and once with a tunnel client, and both passes
 * share the same servers and root folder. Every test pairs first with the code the PC was started
 * with, then sends the issued token on all further calls.
 */
package com.telrodor.mobile.network

import android.app.Application
import com.telrodor.mobile.StubServer
import com.telrodor.mobile.data.LocalTodo
import com.telrodor.mobile.data.PendingTodoUpdate
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * ApiClient against the PC stand-in, in LAN mode and through the signalling relay stand-in (the
 * same PC process serves both).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiClientTest {
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var root: File
    private lateinit var data: File
    private lateinit var relay: StubServer
    private lateinit var pc: StubServer
    private lateinit var signaling: SignalingClient

    @Before
    fun start() = runBlocking {
        root = tmp.newFolder("root")
        data = tmp.newFolder("data")
        // Port 0 lets the relay take any free port; relay.url and relay.port are read back from it
        // later.
        relay = StubServer("SignalRelay", "--port", "0")
        pc = startPc(0)
        // Connects as the phone side of the relay; tunnel clients are handed this one instance.
        signaling = SignalingClient(relay.url).also { it.connect() }
        assertTrue(signaling.connected)
    }

    @After
    fun stop() {
        signaling.close()
        pc.close()
        relay.close()
    }

    /**
     * The PC serves root and keeps its state under data. --code is the pairing code the tests
     * send, and --mid is the id the relay later resolves that code to through lookupMid.
     */
    private fun startPc(port: Int) = StubServer(
        "PcCompanion", "--port", "$port", "--root", root.path, "--data", data.path,
        "--code", CODE, "--relay", relay.url, "--mid", MID,
    )

    /**
     * A tunnel client gets no URL and names the PC by MID over the shared signaling connection; a
     * LAN client talks to pc.url. Pairing is done with an empty token.
     */
    private fun client(token: String, tunnel: Boolean) =
        if (tunnel) ApiClient("", token, signaling, MID) else ApiClient(pc.url, token)

    /**
     * Pairs as a new device and fails the test with the server's message if pairing is refused. It
     * returns a second client that carries the issued token.
     */
    private suspend fun paired(tunnel: Boolean): ApiClient {
        val r = client("", tunnel).pair(CODE, "测试手机", "dev-1")
        assertTrue(r.msg, r.ok)
        return client(r.token, tunnel)
    }

    // 两种模式各跑一遍
    private fun bothModes(block: suspend (tunnel: Boolean) -> Unit) = runBlocking {
        // Both runs use the same servers and folders, so anything the LAN pass writes is still
        // there during the tunnel pass.
        block(false)
        block(true)
    }

    @Test
    fun pairingAcceptsOnlyTheCodeThePcShows() = bothModes { tunnel ->
        val wrong = client("", tunnel).pair("000000", "测试手机", "dev-1")
        assertFalse(wrong.ok)
        assertEquals("配对码错误", wrong.msg)
        val api = paired(tunnel)
        assertNotNull(api.status())
        // A token the PC never issued makes status() return null rather than throw.
        assertNull(client("not-a-token", tunnel).status())
        // In tunnel mode only, the relay must map the pairing code to the PC's MID.
        if (tunnel) assertEquals(MID, signaling.lookupMid(CODE))
    }

    @Test
    fun folderListingPagesSortsAndSearches() = bothModes { tunnel ->
        File(root, "docs/sub").mkdirs()
        // writeText replaces the content, so the second pass rewrites the same three files without
        // error.
        for (n in listOf("c.md", "a.jpg", "b.txt")) File(root, "docs/$n").writeText(n)
        val api = paired(tunnel)
        // Folders come before files and files sort by name: sub, a.jpg, b.txt, c.md. Page 1 with a
        // page size of 2 takes the first two of these 4 entries.
        val p1 = api.listFiles("docs", page = 1, pageSize = 2, sort = "name")
        assertEquals(listOf("sub", "a.jpg"), p1.entries.map { it.name })
        assertEquals(4, p1.total)
        assertTrue(p1.hasMore && p1.entries[0].isDir && p1.entries[0].path == "docs/sub")
        val p2 = api.listFiles("docs", page = 2, pageSize = 2, sort = "name")
        assertEquals(listOf("b.txt", "c.md"), p2.entries.map { it.name })
        assertFalse(p2.hasMore)
        // The upper-case query "B.T" still matches b.txt, so matching ignores case.
        assertEquals(listOf("b.txt"), api.listFiles("docs", query = "B.T").entries.map { it.name })
    }

    @Test
    fun downloadAndThumbnailBringTheFileBytes() = bothModes { tunnel ->
        val img = java.awt.image.BufferedImage(600, 300, java.awt.image.BufferedImage.TYPE_INT_RGB)
        javax.imageio.ImageIO.write(img, "png", File(root, "pic.png"))
        val api = paired(tunnel)
        val out = java.io.ByteArrayOutputStream()
        // download writes into the stream and returns a byte count, which must equal the file
        // length.
        assertEquals(File(root, "pic.png").length(), api.download("pic.png", out))
        assertArrayEquals(File(root, "pic.png").readBytes(), out.toByteArray())
        assertNotNull(javax.imageio.ImageIO.read(api.fetchThumb("pic.png")!!.inputStream()))
        assertNull(api.fetchThumb("missing.png"))
    }

    @Test
    fun interruptedUploadResumesToCompletion() = bothModes { tunnel ->
        val bytes = Random(7).nextBytes(1_500_000)
        // Both passes share tmp and root, and TemporaryFolder.newFile throws if the file already
        // exists, so each mode uses its own name.
        val name = if (tunnel) "pub.bin" else "lan.bin"
        val src = tmp.newFile(name).apply { writeBytes(bytes) }
        val api = paired(tunnel)
        // 传到一半时断开：局域网停掉电脑端，公网停掉中继
        var cut = false
        // Once 500_000 of the 1_500_000 bytes are reported, the callback cuts the link. It closes
        // the relay in tunnel mode and the PC itself in LAN mode, and the cut flag makes this
        // happen only once.
        val first = api.uploadFileWithProgress(src, name, { loaded, _ ->
            if (!cut && loaded >= 500_000) {
                cut = true
                if (tunnel) relay.close() else pc.close()
            }
        }, null)
        assertTrue(first is ChunkResult.Interrupted)
        // The Interrupted result carries the state that the second call passes back in to
        // continue.
        val resume = (first as ChunkResult.Interrupted).resume
        if (tunnel) {
            // The relay comes back on its old port so that existing URLs still reach it. The loop
            // then waits until lookupMid(CODE) answers again.
            relay = StubServer("SignalRelay", "--port", "${relay.port}")
            while (signaling.lookupMid(CODE) == null) delay(200)
        } else {
            pc = startPc(pc.port) // 同一端口重启，令牌与分片保存在数据目录中
        }
        var resumedAt = -1L
        // Records the first progress value of the second call. A value of 500_000 or more shows
        // the upload went on past the cut instead of starting at zero.
        val second = api.uploadFileWithProgress(src, name, { loaded, _ -> if (resumedAt < 0) resumedAt = loaded }, resume)
        assertEquals(ChunkResult.Success, second)
        assertTrue(resumedAt >= 500_000)
        // The finished upload lands under PhoneBackup on the PC side and must match byte for byte.
        assertArrayEquals(bytes, File(root, "PhoneBackup/$name").readBytes())
        val files = api.backupManifest()!!.getJSONArray("files")
        assertTrue((0 until files.length()).any { files.getJSONObject(it).getString("path") == name })
    }

    @Test
    fun todoRoundTrip() = bothModes { tunnel ->
        val api = paired(tunnel)
        // createdAt is sent in milliseconds and comes back in seconds: 1_700_000_000_000 becomes
        // 1_700_000_000.
        val t = api.createTodo(LocalTodo("L1", "写周报", priority = 2, dueDate = "2030-01-02", category = "work", createdAt = 1_700_000_000_000))
        assertTrue(t.id > 0)
        assertEquals(1_700_000_000L, t.createdAt)
        assertEquals(t, api.getTodos().single { it.id == t.id })
        // The progress string holds two lines separated by \n, and the PC returns them as two
        // progress entries.
        val edited = api.updateTodo(PendingTodoUpdate(t.id, t.updatedAt, 0, "写月报", priority = 1, dueDate = "2030-01-03", category = "work", progress = "初稿\n定稿"))!!
        assertEquals("写月报", edited.title)
        assertEquals(listOf("初稿", "定稿"), edited.progresses.map { it.text })
        val done = api.updateTodoStatus(t.id, "done")
        assertTrue(done.completedAt > 0)
        // 基于旧版本的修改被电脑端拒绝
        val stale = runCatching { api.updateTodo(PendingTodoUpdate(t.id, t.updatedAt, 0, "旧标题")) }.exceptionOrNull()
        assertEquals(409, (stale as ApiException).status)
        api.deleteTodo(t.id)
        assertTrue(api.getTodos().none { it.id == t.id })
    }

    private companion object {
        /**
         * Must match the --code given to startPc. MID is both the --mid flag and the value
         * lookupMid is expected to return.
         */
        const val CODE = "246810"
        const val MID = "pc-mid-1"
    }
}
