package com.telrodor.mobile.notifications

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat

/**
 * A foreground service with a permanent notification. It keeps the process, and with it the PC
 * connection and the todo reminder loop, alive in the background; the system restarts it after a
 * kill (START_STICKY).
 */
class KeepAliveService : Service() {

    companion object {
        private const val CHANNEL_ID = "keep_alive"
        private const val NOTIFICATION_ID = 1001

        /** Starts the service (or does nothing more when it already runs). */
        fun start(ctx: Context) {
            // 后台状态下系统可能拒绝启动前台服务，此时忽略，下次进入 App 再启动
            runCatching {
                ContextCompat.startForegroundService(ctx, Intent(ctx, KeepAliveService::class.java))
            }
        }

        /** Whether the app is on the battery optimisation whitelist. */
        fun isIgnoringBattery(ctx: Context): Boolean {
            val pm = ctx.getSystemService(Context.POWER_SERVICE) as PowerManager
            return pm.isIgnoringBatteryOptimizations(ctx.packageName)
        }

        /** Asks the system to put this app on the whitelist; falls back to the settings list. */
        @SuppressLint("BatteryLife")
        fun requestIgnoreBattery(ctx: Context) {
            val request = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:${ctx.packageName}")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            runCatching { ctx.startActivity(request) }.onFailure {
                runCatching {
                    ctx.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        val m = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // 低重要性：常驻通知不响铃、不弹出
        m.createNotificationChannel(NotificationChannel(CHANNEL_ID, "后台保活",
            NotificationManager.IMPORTANCE_LOW).apply { description = "保持与电脑的连接和待办提醒" })
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // 点击通知打开 App
        val open = packageManager.getLaunchIntentForPackage(packageName)?.let {
            PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle("青禾助手正在后台运行")
            .setContentText("保持与电脑的连接和待办提醒")
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setContentIntent(open)
            .build()
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC else 0
        ServiceCompat.startForeground(this, NOTIFICATION_ID, notification, type)
        return START_STICKY
    }

    /**
     * Android 15 gives dataSync services six hours a day; a service still running when the
     * system calls this must stop at once, or the system ends the app.
     */
    override fun onTimeout(startId: Int, fgsType: Int) {
        stopSelf()
    }
}
