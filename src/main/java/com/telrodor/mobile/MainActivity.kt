package com.telrodor.mobile

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.navigation.compose.rememberNavController
import com.telrodor.mobile.notifications.KeepAliveService
import com.telrodor.mobile.ui.navigation.AppNavGraph
import com.telrodor.mobile.ui.navigation.NavHolder
import com.telrodor.mobile.ui.navigation.navigateTab
import com.telrodor.mobile.ui.theme.TelrodorTheme

/**
 * The app's only Activity: it hosts the navigation graph, and takes the `target` extra that the
 * todo reminder notification sends (route "todo").
 */
class MainActivity : ComponentActivity() {

    companion object {
        private const val EXTRA_TARGET = "target"

        /**
         * The route asked for by the intent that opened the app. SplashScreen goes there instead of
         * 备份 and clears it.
         */
        @JvmStatic
        var pendingTarget: String? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 各页面自己处理状态栏和导航栏的留白
        enableEdgeToEdge()
        // 重建时导航状态已恢复，启动页不会再跑，所以只在首次创建时读取
        if (savedInstanceState == null) {
            intent?.getStringExtra(EXTRA_TARGET)?.let { pendingTarget = it }
        }
        KeepAliveService.start(this)
        setContent {
            TelrodorTheme {
                AppNavGraph(rememberNavController())
            }
        }
    }

    /** A notification tapped while the app runs: go to its target at once, unless splash still shows. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val target = intent.getStringExtra(EXTRA_TARGET) ?: return
        val nav = NavHolder.controller
        if (nav == null || nav.currentDestination?.route == "splash") {
            pendingTarget = target
        } else {
            nav.navigateTab(target)
        }
    }
}
