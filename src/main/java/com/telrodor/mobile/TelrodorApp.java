package com.telrodor.mobile;

import android.app.Application;

import com.telrodor.mobile.notifications.TodoRemindService;
import com.telrodor.mobile.update.UpdateChecker;

public final class TelrodorApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Installed before the other start-up calls, so it is already in place while they run.
        CrashLog.INSTANCE.install(this);
        TodoRemindService.INSTANCE.start(this);
        // 检查应用更新
        UpdateChecker.INSTANCE.init(this);
    }
}
