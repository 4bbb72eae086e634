package com.telrodor.mobile.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Starts [KeepAliveService] after the phone boots, so the PC link and the todo reminders come back
 * without opening the app ("重启手机后会自动恢复运行").
 */
class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // 开机自启：与进入 App 时同样启动保活服务
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) KeepAliveService.start(context)
    }
}
