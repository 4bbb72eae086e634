/*
 * Checks KeepAliveService from two entry points: its start(context) helper and a boot-completed
 * broadcast delivered to a receiver. Both tests read the service intent from Robolectric's queue
 * of started services rather than running the service for real. The first test then builds the
 * service from that intent and checks its foreground state and notification.
 */
package com.telrodor.mobile.notifications

import android.app.Application
import android.app.Service
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeepAliveServiceTest {
    /** 启动保活服务：前台运行并显示常驻通知，被杀后由系统重启 */
    @Test
    fun startRunsInForegroundWithPermanentNotification() {
        val app = RuntimeEnvironment.getApplication()
        KeepAliveService.start(app)
        // nextStartedService removes the recorded intent from the shadow queue, so each intent can
        // be read only once.
        val intent = shadowOf(app).nextStartedService
        assertEquals(KeepAliveService::class.java.name, intent.component!!.className)

        // create() runs only onCreate; onStartCommand is called by hand so that its return value
        // can be checked.
        val controller = Robolectric.buildService(KeepAliveService::class.java, intent).create()
        val service = controller.get()
        assertEquals(Service.START_STICKY, service.onStartCommand(intent, 0, 1))
        val shadow = shadowOf(service)
        assertFalse(shadow.isForegroundStopped)
        val notification = shadow.lastForegroundNotification!!
        assertEquals("keep_alive", notification.channelId)
        assertEquals("青禾助手正在后台运行", notification.extras.getString("android.title"))
    }

    /** 开机广播经清单登记的接收者启动保活服务 */
    @Test
    fun bootCompletedStartsTheService() {
        val app = RuntimeEnvironment.getApplication()
        // setPackage limits delivery to this app's receivers. Idling the main looper lets the
        // receiver run before the queue is read.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedService
        assertEquals(KeepAliveService::class.java.name, intent.component!!.className)
    }
}
