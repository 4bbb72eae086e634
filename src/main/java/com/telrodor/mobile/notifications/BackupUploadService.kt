package com.telrodor.mobile.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat

/**
 * A foreground service that runs while the backup queue uploads, so the uploads go on in the
 * background; its notification shows what is being uploaded.
 */
class BackupUploadService : Service() {

    companion object {
        private const val CHANNEL_ID = "backup_upload"
        private const val NOTIFICATION_ID = 1002
        private const val EXTRA_TEXT = "text"

        /** Starts the service with the notification [text]. */
        fun start(ctx: Context, text: String) {
            // 后台状态下系统可能拒绝启动前台服务：上传照常进行，只是没有通知
            runCatching {
                ContextCompat.startForegroundService(ctx,
                    Intent(ctx, BackupUploadService::class.java).putExtra(EXTRA_TEXT, text))
            }
        }

        /** Replaces the text of the ongoing notification. */
        fun update(ctx: Context, text: String) {
            createChannel(ctx)
            val m = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            m.notify(NOTIFICATION_ID, notification(ctx, text))
        }

        fun stop(ctx: Context) {
            ctx.stopService(Intent(ctx, BackupUploadService::class.java))
            // 服务没能启动时，update 发出的通知也要去掉
            (ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(NOTIFICATION_ID)
        }

        private fun createChannel(ctx: Context) {
            val m = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            m.createNotificationChannel(NotificationChannel(CHANNEL_ID, "备份上传",
                NotificationManager.IMPORTANCE_LOW).apply { description = "文件备份上传进度" })
        }

        private fun notification(ctx: Context, text: String): Notification =
            NotificationCompat.Builder(ctx, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_upload)
                .setContentTitle("文件备份")
                .setContentText(text)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        createChannel(this)
        val text = intent?.getStringExtra(EXTRA_TEXT) ?: "正在备份上传"
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC else 0
        ServiceCompat.startForeground(this, NOTIFICATION_ID, notification(this, text), type)
        // 被系统杀掉后不自动重启：队列由 BackupViewModel 在下次启动时恢复
        return START_NOT_STICKY
    }

    /**
     * Android 15 gives dataSync services six hours a day; a service still running when the
     * system calls this must stop at once, or the system ends the app.
     */
    override fun onTimeout(startId: Int, fgsType: Int) {
        stopSelf()
    }

    override fun onDestroy() {
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }
}
