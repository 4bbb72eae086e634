package com.telrodor.mobile.update

import android.app.Application
import android.content.Context
import android.content.Intent
import com.telrodor.mobile.StubServer
import java.io.File
import java.nio.file.Files
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateCheckerTest {
    private lateinit var releases: File
    private lateinit var server: StubServer

    /** 启动更新服务替身（stubs/UpdateServer.java），端口由系统分配 */
    @Before
    fun startServer() {
        releases = Files.createTempDirectory("releases").toFile()
        File(releases, "telrodor-1.3.4.apk").writeBytes(Random.nextBytes(1000))
        server = StubServer("UpdateServer", "0", releases.path)
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(UpdateChecker.PREFS, Context.MODE_PRIVATE).edit()
            .putString(UpdateChecker.KEY_SERVER, server.url).commit()
        UpdateChecker.init(app)
    }

    @After
    fun stopServer() {
        server.close()
        releases.deleteRecursively()
    }

    /** 只有更新的版本才提示；下载有进度，完成后交给系统安装器 */
    @Test
    fun newerVersionIsOfferedDownloadedWithProgressAndInstalled() = runBlocking {
        assertNull(UpdateChecker.check())

        val apk = Random.nextBytes(600_000)
        File(releases, "telrodor-1.10.0.apk").writeBytes(apk)
        File(releases, "telrodor-1.10.0.txt").writeText("修复若干问题")
        assertNull(UpdateChecker.checkUpdate("1.10.0"))
        val info = UpdateChecker.checkUpdate("1.3.4")!!
        assertEquals("1.10.0", info.version)
        assertEquals("修复若干问题", info.notes)

        val progress = mutableListOf<Float>()
        val result = UpdateChecker.downloadApk(info.downloadUrl) { progress += it }
        assertTrue(result.error, result.ok)
        assertArrayEquals(apk, result.file!!.readBytes())
        assertTrue(progress.toString(), progress.size > 2 && progress.zipWithNext().all { (a, b) -> a <= b })
        assertEquals(1f, progress.last())

        val app = RuntimeEnvironment.getApplication()
        UpdateChecker.installApk(app, result.file!!)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        assertEquals("content://com.telrodor.mobile.fileprovider/cache/update/update.apk", intent.data.toString())
    }
}
