package com.telrodor.mobile.notifications

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.telrodor.mobile.MainActivity
import com.telrodor.mobile.PairedPc
import com.telrodor.mobile.data.Store
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** 待办到期提醒：临近截止的待办发出通知，点开进入待办；已提醒的档位下一轮不再提醒。 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TodoRemindServiceTest {
    @get:Rule val tmp = TemporaryFolder()

    /** One round of the service's 60-second loop (its private checkOnce). */
    private fun round(ctx: Context) = runBlocking {
        // A suspend function compiles to a method with an extra Continuation parameter, so it is
        // looked up with Context and Continuation.
        val m = TodoRemindService::class.java.getDeclaredMethod("checkOnce", Context::class.java, Continuation::class.java)
        m.isAccessible = true
        // Hands the current continuation to the call. If checkOnce suspends, it returns the
        // suspension marker and runBlocking waits for the resume.
        suspendCoroutineUninterceptedOrReturn<Any?> { m.invoke(TodoRemindService, ctx, it) }
    }

    @Test
    fun todoDueSoonIsRemindedOnceAndOpensTheTodoTab() {
        // 时区调成此刻是当地 23:40：今天截止的待办只剩约 20 分钟，四个档位同时满足
        val zone = TimeZone.getDefault()
        // The offset is 23:40 minus the current UTC time of day, folded into the range [-12 h, 12
        // h). For example, at 10:00 UTC: 85_200_000 − 36_000_000 + 43_200_000 = 92_400_000; mod
        // 86_400_000 gives 6_000_000; minus 43_200_000 gives −37_200_000. That is UTC−10:20, which
        // makes local time 23:40.
        val offset = Math.floorMod(85_200_000L - System.currentTimeMillis() % 86_400_000L + 43_200_000L, 86_400_000L) - 43_200_000L
        TimeZone.setDefault(SimpleTimeZone(offset.toInt(), "local-23:40"))
        try { remindsTheClosestLevelOnce() } finally { TimeZone.setDefault(zone) }
    }

    /**
     * use closes the paired setup even when an assertion inside throws.
     */
    private fun remindsTheClosestLevelOnce() = PairedPc(tmp.root).use { paired ->
        val app = paired.app
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
        // 两天前建、今天截止
        val t = paired.pcTodo("交房租", due = today, category = "life", createdAt = System.currentTimeMillis() - 2 * 86_400_000L)
        round(app)
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // 只提醒最贴近剩余时间的一档（半小时），不是「1天」
        val key = "${t.id}_4"
        // The notification id is the hash of the same key that is later looked for in the fired
        // set.
        val n = shadowOf(nm).getNotification(key.hashCode())
        assertEquals("交房租[生活待办] · 距截止还有半小时", n.extras.getString(Notification.EXTRA_TEXT))
        val open = shadowOf(n.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, open.component?.className)
        assertEquals("todo", open.getStringExtra("target"))
        assertTrue(key in runBlocking { Store.todoRemindFiredFlow(app).first() })
        nm.cancelAll()
        // 下一轮不再补发已过时的档位
        round(app)
        assertTrue(shadowOf(nm).allNotifications.isEmpty())
    }
}
