package com.telrodor.mobile.notifications

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.telrodor.mobile.MainActivity
import com.telrodor.mobile.data.Store
import com.telrodor.mobile.ui.viewmodel.PairViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** 待办到期提醒。
 *  每 60s 拉取待办，按剩余时间档位分级提醒；已提醒过的档位与已完成项跳过。 */
object TodoRemindService {
    /**
     * Shared by createChannel and notify. Android keeps a channel's importance and sound once it
     * has been created, so changing those settings takes a new id.
     */
    const val CHANNEL_ID = "todo_remind_v2"

    /**
     * Volatile so the check in start outside the lock sees a write made by another thread.
     */
    @Volatile private var started = false
    // 档位：序号 to (剩余时间阈值 ms to 文案)
    private val LEVELS = listOf(
        1 to (86_400_000L to "1天"),
        2 to (43_200_000L to "半天"),
        3 to (3_600_000L to "1小时"),
        4 to (1_800_000L to "半小时"),
    )

    /**
     * SupervisorJob keeps the scope alive if one child coroutine fails. IO suits the network and
     * disk reads in checkOnce.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    internal val fired = mutableSetOf<String>()  // 已提醒的 "待办key_档位"

    private suspend fun checkOnce(context: Context) {
        val vm = PairViewModel.getInstance(context)
        val s = vm.state.value
        // The round needs the server list, so nothing is checked while offline or unpaired.
        if (!s.connected || !s.online) return
        val api = vm.buildSharedApiClient()
        // 已完成跳过：用本地缓存 + 服务端最新，二者中只要任一标 done 就跳过
        val localDoneIds: Set<Long> = try {
            Store.todoCacheFlow(context).first().filter { it.status == "done" }.map { it.id }.toSet()
        } catch (_: Exception) { emptySet() }
        // If getTodos throws, the whole round is dropped and the loop in start swallows the error.
        val items = api.getTodos().filter { it.status != "done" && !it.dueDate.isBlank() && it.id !in localDoneIds }
        val local = Store.localTodoQueueFlow(context).first().filter { it.status != "done" && !it.dueDate.isBlank() }
        if (items.isEmpty() && local.isEmpty()) return
        val now = System.currentTimeMillis()
        // 同一待办本轮只提醒一个档位；fired 集合持久化到 Store，启动时加载，避免重启后重复提醒。
        // 新增的 fired key 先收集，循环结束后一次性落盘
        val newlyFired = mutableListOf<String>()
        val toNotify = mutableListOf<Triple<String, String, String>>()  // title, text, key
        fun checkDue(key: String, title: String, dueDate: String, category: String?, createdAtMs: Long) {
            val deadline = deadlineOf(dueDate)
            // deadlineOf returns 0 for a short or unparsable date, so such items are skipped.
            if (deadline <= 0) return
            val remainMs = deadline - now
            if (remainMs <= 0) return  // 已逾期不提醒
            // Suppose an item was created 10 hours before its deadline. totalMs is 10h, so the
            // 1-day and half-day tiers can never fire for it.
            val totalMs = deadline - createdAtMs  // 创建→截止总跨度；跨度不超过档位阈值的不提醒该档
            // Take 40 minutes left and a 2-day span. Tiers 1, 2 and 3 pass the threshold tests,
            // and minByOrNull picks tier 3 (1 hour).
            val eligible = LEVELS.filter { (lv, tier) ->
                remainMs <= tier.first &&
                totalMs > tier.first &&
                !fired.contains("${key}_${lv}")
            }.minByOrNull { it.second.first }  // 多档同时满足时取阈值最小（最贴近剩余时间）的一档
            if (eligible != null) {
                val (lv, tier) = eligible
                val firedKey = "${key}_${lv}"
                // 阈值更大的档位已过时，一并记为已提醒，之后不再补发
                LEVELS.filter { it.second.first >= tier.first }.map { "${key}_${it.first}" }.forEach { fired += it; newlyFired += it }
                val short = if (title.length > 20) title.take(20) + "…" else title
                val catTag = when (category) {
                    "work" -> "[工作待办]"
                    "life" -> "[生活待办]"
                    else -> ""
                }
                toNotify += Triple(short + catTag, "距截止还有${tier.second}", firedKey)
            }
        }
        items.forEach { todo ->
            // 服务端返回的 createdAt 是秒，需 *1000 换成毫秒
            checkDue("${todo.id}", todo.title, todo.dueDate, todo.category, todo.createdAt * 1000)
        }
        local.forEach { todo ->
            // 本地队列的 createdAt 已是毫秒，不需 *1000
            checkDue("L${todo.localId}", todo.title, todo.dueDate, todo.category, todo.createdAt)
        }
        if (toNotify.isEmpty()) return
        // 先一次性落盘 fired key，再逐条 notify
        try { Store.addTodoRemindFired(context, newlyFired) } catch (_: Exception) {}
        toNotify.forEach { (title, text, key) ->
            try { notify(context, title, text, key.hashCode()) } catch (_: Exception) {}
        }
    }

    private fun createChannel(context: Context) {
        val m = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // IMPORTANCE_HIGH 触发系统 heads-up（顶部横幅弹出）+ 默认提示音 + 震动
        val ch = NotificationChannel(CHANNEL_ID, "待办提醒",
            NotificationManager.IMPORTANCE_HIGH).apply {
            description = "待办事项临近截止提醒（声音+横幅弹出）"
            enableVibration(true)
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
        }
        m.createNotificationChannel(ch)
    }

    private fun deadlineOf(dueDate: String): Long {
        // 按日期（yyyy-MM-dd）当天结束 23:59:59 算；解析失败返回 0
        if (dueDate.length < 10) return 0L
        var deadline = 0L
        try {
            val d = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(dueDate)
            if (d != null) deadline = d.time
            deadline += 86_399_000L
        } catch (_: Exception) {}
        return deadline
    }

    private fun notify(context: Context, title: String, text: String, id: Int) {
        // On API 33 and later, without the permission the notification is dropped quietly. Its
        // fired key has already been saved, so it is not sent again.
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED) return
        val launch = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("target", "todo")
        }
        // 点击回待办 tab（requestCode 复用通知的 Int id）
        val pi = PendingIntent.getActivity(context, id, launch, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // BigTextStyle + 横幅弹出（PRIORITY_HIGH + CATEGORY_REMINDER）
        val notif = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle("灵牛").setContentText("$title · $text")
            .setStyle(NotificationCompat.BigTextStyle().bigText("$title\n$text"))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_REMINDER)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setAutoCancel(true).setContentIntent(pi).build()
        @Suppress("MissingPermission")
        NotificationManagerCompat.from(context).notify(null, id, notif)
    }

    /** 幂等启动：create channel + 开循环 60s 检测。 */
    fun start(ctx: Context) {
        if (started) return
        // Double-checked so that concurrent callers start only one loop.
        synchronized(this) {
            if (started) return
            started = true
            // The application context is used because the endless loop would otherwise keep an
            // Activity alive.
            val context = ctx.applicationContext
            createChannel(context)
            // 启动时先加载持久化的 fired set，避免重启后重复提醒
            scope.launch {
                try {
                    // This load runs before the first check, so keys fired before a restart are
                    // already known.
                    fired += Store.todoRemindFiredFlow(context).first()
                } catch (_: Exception) {}
                delay(15_000)
                while (true) {
                    // Errors are swallowed so that one bad round does not end the polling.
                    try { checkOnce(context) } catch (_: Exception) {}
                    delay(60_000)
                }
            }
        }
    }
}
