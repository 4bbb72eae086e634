/*
 * Exercises device pairing end to end under Robolectric, with a PcCompanion stub and a SignalRelay
 * stub running as local servers and the real PairViewModel driving them. Tests pair on the LAN by
 * address and code, over the relay by code alone, and from a QR frame fed through
 * QrScanTask.analyze into PairScanResultBus; others check status refresh after the PC goes away,
 * the history of paired PCs and disconnect. start clears the stored connection and history so no
 * earlier test's pairing leaks in, and stop clears the bus handler and closes both servers.
 * waitFor pumps the main Looper between polls, because the flows and scan callbacks posted there
 * would otherwise never run in this test thread.
 */
package com.telrodor.mobile.ui.screens

import android.app.Application
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import android.os.Looper
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.qrcode.QRCodeWriter
import com.telrodor.mobile.StubServer
import com.telrodor.mobile.data.Store
import com.telrodor.mobile.network.SignalingClient
import com.telrodor.mobile.ui.components.ConnectDialog
import com.telrodor.mobile.ui.navigation.PairScanResultBus
import com.telrodor.mobile.ui.viewmodel.PairViewModel
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * Pairing as the app joins it: the connect dialog wired to the real PairViewModel the way
 * MineScreen wires it, the QR analyser fed a frame, against the PC and relay stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PairingTest {
    /**
     * A bare compose rule with no activity: each test composes the Dialog helper itself, or
     * nothing at all.
     */
    @get:Rule val compose = createComposeRule()
    @get:Rule val tmp = TemporaryFolder()
    private val ctx: Application get() = RuntimeEnvironment.getApplication()
    /**
     * The relay is started first, because the PC stub's arguments include relay.url.
     */
    private lateinit var relay: StubServer
    private lateinit var pc: StubServer
    private lateinit var data: File
    private lateinit var vm: PairViewModel

    @Before
    fun start() {
        // Store is shared app storage that survives between tests in the same process, so both the
        // connection and the history are cleared first.
        runBlocking { Store.clearConnection(ctx); Store.clearHistory(ctx) }
        // Port 0 lets the relay take any free port; its url is read back afterwards.
        relay = StubServer("SignalRelay", "--port", "0")
        data = tmp.newFolder("data")
        pc = startPc(0)
        // The singleton, the same instance other screens read; two tests replace it with a fresh
        // PairViewModel to see what a new instance loads from Store.
        vm = PairViewModel.getInstance(ctx)
    }

    @After
    fun stop() {
        // Without this, a handler set by one test would keep receiving scans in the next.
        PairScanResultBus.result = null
        pc.close()
        relay.close()
    }

    /**
     * Takes a port so the offline test can restart the PC on the port already stored as its
     * address; CODE is the pairing code it accepts and MID the id it registers with the relay.
     */
    private fun startPc(port: Int) = StubServer(
        "PcCompanion", "--port", "$port", "--root", tmp.root.path, "--data", data.path,
        "--code", CODE, "--name", "书房电脑", "--relay", relay.url, "--mid", MID,
    )

    /**
     * A getter because pc is replaced when the PC is restarted.
     */
    private val addr get() = "127.0.0.1:${pc.port}"

    /** The dialog as MineScreen passes the pairing state and callbacks to it. */
    @Composable
    private fun Dialog(visible: Boolean = true) {
        // error is only the message of a failed result; a successful result, or none, gives null
        // and the dialog shows no error.
        val pairSt by vm.state.collectAsState()
        ConnectDialog(
            visible = visible, onDismiss = {}, onScanQr = {},
            pcAddr = pairSt.pcAddr, code = pairSt.code, connecting = pairSt.connecting,
            error = pairSt.result?.takeIf { !it.ok }?.msg,
            onPcAddrChange = vm::updatePcAddr, onCodeChange = vm::updateCode, onConnect = { vm.doPair() },
            connectMode = pairSt.connectMode, onModeChange = vm::updateConnectMode,
        )
    }

    /**
     * hasSetTextAction keeps plain text nodes carrying the same label from matching, so only the
     * editable field is found.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    private fun connectAndWait() {
        compose.onNodeWithText("连接").performClick()
        // Waits for a result and for connecting to end, then for Compose to go idle, so the dialog
        // has recomposed with the result before the test asserts on its text.
        waitFor { vm.state.value.result != null && !vm.state.value.connecting }
        compose.waitForIdle()
    }

    // 主线程任务（历史 flow、扫码回调）要靠驱动主 Looper 才会执行
    private fun waitFor(cond: () -> Boolean) {
        // Polls every 20 ms and throws IllegalStateException once 10 s have passed.
        val deadline = System.currentTimeMillis() + 10_000
        while (!cond()) {
            check(System.currentTimeMillis() < deadline) { "condition not met in 10 s" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun pairOnLan(address: String = addr) {
        // Mode 0 is the LAN mode: pairing this way leaves lan stored as the connection mode. No UI
        // is involved, so tests that only need a paired PC use this.
        vm.updateConnectMode(0); vm.updatePcAddr(address); vm.updateCode(CODE)
        vm.doPair()
        waitFor { vm.state.value.result?.ok == true }
    }

    @Test
    fun pairsOnTheLanByAddressAndCode() {
        compose.setContent { Dialog() }
        field("电脑地址 (IP:端口)").performTextInput(addr)
        // A wrong code first: the dialog must show the error and the view model must stay
        // unconnected.
        field("6位配对码").performTextInput("000000")
        connectAndWait()
        compose.onNodeWithText("配对码错误").assertExists()
        assertFalse(vm.state.value.connected)

        // The field still holds the wrong code, and text input adds to it, so the code is reset
        // through the view model before the right one is typed.
        vm.updateCode("")
        field("6位配对码").performTextInput(CODE)
        connectAndWait()
        val s = vm.state.value
        assertTrue(s.connected && s.online)
        compose.onNodeWithText("配对码错误").assertDoesNotExist()
        runBlocking {
            // A non-empty token, the lan mode and the typed address must all be saved, and a
            // client built from the shared state must get a status from the PC.
            assertNotEquals("", Store.tokenFlow(ctx).first())
            assertEquals("lan", Store.connModeFlow(ctx).first())
            assertEquals(addr, Store.pcAddrFlow(ctx).first())
            assertTrue(vm.buildSharedApiClient().status() != null)
        }
    }

    @Test
    fun pairsOverTheInternetByCodeThroughTheRelay() {
        // 信令地址是设置项：存储的 sig_url
        runBlocking { Store.saveConnection(ctx, "", "", "", "", "public", relay.url, "") }
        // A new instance, so its start-up reads the signaling URL just saved; the next wait
        // confirms it was loaded.
        vm = PairViewModel(ctx)
        waitFor { vm.state.value.sigUrl == relay.url }
        // The PC registers with the relay on its own schedule; until the relay resolves CODE to
        // MID, pairing by code could not find it.
        waitFor { runBlocking { SignalingClient(relay.url).lookupMid(CODE) } == MID }
        compose.setContent { Dialog() }
        compose.onNodeWithText("公网").performClick()
        field("6位配对码").performTextInput(CODE)
        connectAndWait()
        val s = vm.state.value
        // The result message is the failure text if pairing did not connect.
        assertTrue(s.result?.msg, s.connected && s.online)
        assertEquals(MID, s.pcMid)
        runBlocking {
            assertEquals("public", Store.connModeFlow(ctx).first())
            val api = vm.buildSharedApiClient()
            // Over the relay the shared client must be a tunnel client and still reach the PC's
            // status.
            assertTrue(api.isTunnel)
            assertTrue(api.status() != null)
        }
        assertTrue(vm.getSignalingClient()!!.connected)
    }

    /** A frame of the QR code of [text], as the camera would hand it to the analyser; its rows are [stride] bytes apart. */
    private class QrFrame(text: String, private val stride: Int) : ImageProxy {
        private val size = 300
        private val luma: ByteArray
        var closed = false

        init {
            val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
            // Index it maps to x = it % size and y = it / size; set modules become opaque black,
            // the rest opaque white.
            val pixels = IntArray(size * size) { if (m[it % size, it / size]) 0xFF000000.toInt() else 0xFFFFFFFF.toInt() }
            val bmp = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
            // The pixels are read back out of a real Bitmap, so the luma comes from what Android
            // stored rather than the array given to it.
            val back = IntArray(size * size).also { bmp.getPixels(it, 0, size, 0, 0, size, size) }
            // 行尾的填充字节为 0
            luma = ByteArray(stride * size) { if (it % stride < size) (back[it / stride * size + it % stride] and 0xFF).toByte() else 0 }
        }

        /**
         * Recorded so scan can assert the analyser released the frame.
         */
        override fun close() { closed = true }
        override fun getCropRect() = Rect(0, 0, size, size)
        override fun setCropRect(rect: Rect?) {}
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getHeight() = size
        override fun getWidth() = size
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(object : ImageProxy.PlaneProxy {
            override fun getRowStride() = stride
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(luma)
        })
        /**
         * Throws so that any use of the image info by analyze fails the test.
         */
        override fun getImageInfo(): ImageInfo = throw UnsupportedOperationException()
        override fun getImage(): Image? = null
    }

    /** Opens the scanner (a new one each time, as the qr_scan route does) and shows it [text]. */
    private fun scan(text: String, stride: Int = 300) {
        // Its lifecycle registry is never moved out of its initial state.
        val owner = object : LifecycleOwner { override val lifecycle = LifecycleRegistry(this) }
        val reader = MultiFormatReader().apply { setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE))) }
        val main = ContextCompat.getMainExecutor(ctx)
        // Fresh for every scan, so no time from an earlier scan carries over.
        val lastScannedAt = mutableStateOf(0L)
        // AppNavGraph: 扫码结果经 PairScanResultBus 交给注册的页面
        val onResult: (QrParseResult) -> Unit = { PairScanResultBus.emit(it) }
        // A new QrScanTask per scan, with its own single-thread executor; the task is only used to
        // call analyze on the test thread.
        val task = QrScanTask(PreviewView(ctx), Executors.newSingleThreadExecutor(), owner, reader, main,
            lastScannedAt, onResult, mutableStateOf(null))
        val frame = QrFrame(text, stride)
        task.analyze(reader, main, lastScannedAt, onResult, frame)
        assertTrue(frame.closed)
    }

    @Test
    fun scannedQrPairsAtOnceWithACodeOrOpensTheDialogPreFilled() {
        val pairFromScan = mutableStateOf(false)
        val showConnectDialog: MutableState<Boolean> = mutableStateOf(false)
        PairScanResultBus.result = ScanResultHandler(vm, pairFromScan, showConnectDialog)
        compose.setContent { Dialog(visible = showConnectDialog.value) }

        // A QR holding only the LAN address must open the dialog with the address filled in,
        // without pairing.
        scan("""{"lan":"$addr"}""")
        waitFor { showConnectDialog.value }
        field("电脑地址 (IP:端口)").assertExists()
        compose.onNodeWithText(addr).assertExists()
        assertFalse(pairFromScan.value || vm.state.value.connected)

        // Hidden again so the next scan's effect on the dialog flag can be checked.
        showConnectDialog.value = false
        // With a code in the QR, pairing starts at once; afterwards the dialog stays closed,
        // pairFromScan is set, connect mode is 1 rather than the LAN mode 0, and the PC's MID is
        // stored.
        scan("""{"lan":"$addr","sig":"${relay.url}","mid":"$MID","code":"$CODE"}""")
        waitFor { vm.state.value.result != null && !vm.state.value.connecting }
        val s = vm.state.value
        assertTrue(s.result?.msg, s.connected && s.online)
        assertTrue(pairFromScan.value)
        assertFalse(showConnectDialog.value)
        assertEquals(1, s.connectMode)
        runBlocking { assertEquals(MID, Store.pcMidFlow(ctx).first()) }
    }

    @Test
    fun scansAFrameWhoseRowsArePadded() {
        var scanned: QrParseResult? = null
        // A handler that only records the parsed result, so this test checks decoding and nothing
        // about pairing.
        PairScanResultBus.result = { scanned = it }
        // Stride 320 leaves 20 zero padding bytes at the end of every 300-pixel row, which the
        // analyser must skip to decode the code.
        scan("""{"lan":"$addr"}""", stride = 320)
        waitFor { scanned != null }
        assertEquals(addr, scanned!!.addr)
    }

    @Test
    fun otherTabsSeeThePcGoOfflineAndBackOnline() {
        pairOnLan()
        // 其他页面通过同一单例读取状态
        val shared = PairViewModel.getInstance(ctx).state
        assertTrue(shared.value.connected && shared.value.online)
        val port = pc.port
        // With the PC closed a refresh must turn online off while connected stays true; restarting
        // on the same port brings it back online under the stored address.
        pc.close()
        vm.refreshStatus()
        waitFor { !shared.value.online }
        assertTrue(shared.value.connected)
        pc = startPc(port)
        vm.refreshStatus()
        waitFor { shared.value.online }
    }

    @Test
    fun historyKeepsTheLastFivePcsNewestFirst() {
        // Six spellings of one PC, each paired in turn. Each is kept as its own entry: with a
        // limit of five, the first form is dropped and the rest come back newest first, which is
        // forms.drop(1).reversed().
        val forms = listOf(addr, "localhost:${pc.port}", "http://$addr", "http://localhost:${pc.port}", "$addr/", "http://$addr/")
        forms.forEach { pairOnLan(it) }
        // History reaches the state through a flow on the main Looper, so it lags the pairing
        // result.
        waitFor { vm.state.value.history.firstOrNull()?.pcAddr == forms.last() }
        val h = vm.state.value.history
        assertEquals(forms.drop(1).reversed(), h.map { it.pcAddr })
        assertTrue(h.all { it.deviceName == "书房电脑" && it.token.isNotEmpty() })
    }

    @Test
    fun disconnectForgetsThePcButKeepsTheDevice() {
        pairOnLan()
        // deviceId is this phone's id, which must survive disconnect while token and address are
        // cleared.
        val deviceId = vm.state.value.deviceId
        vm.disconnect()
        // connected and online drop at once; the stored token is cleared asynchronously, hence the
        // wait below.
        assertFalse(vm.state.value.connected || vm.state.value.online)
        waitFor { runBlocking { Store.tokenFlow(ctx).first() }.isEmpty() }
        runBlocking {
            assertEquals("", Store.pcAddrFlow(ctx).first())
            assertEquals(deviceId, Store.deviceIdFlow(ctx).first())
        }
        // 重新启动后仍是未连接
        val again = PairViewModel(ctx)
        waitFor { again.state.value.deviceId == deviceId && again.state.value.history.isNotEmpty() }
        assertFalse(again.state.value.connected)
    }

    private companion object {
        /**
         * Six digits, given to the PC stub as its pairing code; MID is the id the PC registers
         * with the relay.
         */
        const val CODE = "482913"
        const val MID = "pc1"
    }
}
