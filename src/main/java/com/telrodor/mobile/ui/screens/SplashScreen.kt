/*
 * Shows an animated splash screen, then either navigates onward or first reports a stored crash
 * log. A one-time effect scales the logo up, then fades it in, and then reads the crash log. With
 * no log it navigates at once. With a log it shows a dialog whose two buttons both navigate. The
 * shared `navigated` flag makes sure navigation happens only once and hides the splash content
 * after that.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.telrodor.mobile.CrashLog
import com.telrodor.mobile.MainActivity
import com.telrodor.mobile.R
import com.telrodor.mobile.ui.theme.AppColors

@Composable
fun SplashScreen(navController: NavController, target: String = "backup") {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // Scale starts at 0.6 and grows to 1, and alpha starts at 0 and rises to 1, so the logo grows
    // from 60% size while invisible before fading in.
    val scaleAnim = remember { Animatable(0.6f) }
    val alphaAnim = remember { Animatable(0f) }
    var crashLog by remember { mutableStateOf<String?>(null) }
    var showCrashDialog by remember { mutableStateOf(false) }
    var navigated by remember { mutableStateOf(false) }

    // Uses the destination stored on MainActivity if there is one, otherwise the `target`
    // argument. Clearing it right after reading means a stored destination is used for one
    // navigation only.
    fun goHome() {
        val dest = MainActivity.pendingTarget ?: target
        MainActivity.pendingTarget = null
        navController.navigate(dest) {
            // Removing "splash" itself from the back stack stops the back button from returning
            // here, and launchSingleTop avoids stacking a second copy of the destination.
            popUpTo("splash") { inclusive = true }
            launchSingleTop = true
        }
    }

    // Keyed on Unit, so it runs once when the screen enters composition and is not restarted by
    // recomposition.
    LaunchedEffect(Unit) {
        // animateTo suspends until it finishes, so the two animations run one after the other: 600
        // ms of scaling, then 400 ms of fading. The crash check starts about 1000 ms in.
        scaleAnim.animateTo(1f, tween(600, easing = FastOutSlowInEasing))
        alphaAnim.animateTo(1f, tween(400))
        // 先读取崩溃日志，有崩溃时不立即跳转
        val log = CrashLog.readCrashLog(context)
        // Kept in state so the dialog text can show it and the copy button can put it on the
        // clipboard.
        crashLog = log
        if (log != null) {
            showCrashDialog = true
        } else {
            // Set before navigating so the early return below stops the splash from drawing on the
            // following recomposition.
            navigated = true
            goHome()
        }
    }

    // Reading `.value` during composition ties recomposition to the animation, so every animation
    // frame redraws the logo and texts.
    val scale = scaleAnim.value
    val alpha = alphaAnim.value

    // 有崩溃：等待用户确认后再跳转
    if (showCrashDialog) {
        // The empty onDismissRequest means tapping outside or pressing back does nothing; the user
        // has to press one of the two buttons.
        AlertDialog(
            onDismissRequest = { },
            title = {
                Text(
                    "云鹿助手启动异常",
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                )
            },
            text = {
                Column {
                    Text(
                        "请将以下内容截图发回，便于定位问题：",
                        fontSize = 13.sp,
                        color = AppColors.onSurfaceVariant,
                    )
                    Spacer(Modifier.height(8.dp))
                    // Height is capped at 220 dp with scrolling, so a long stack trace cannot push
                    // the buttons off the dialog.
                    Text(
                        text = crashLog ?: "",
                        fontSize = 10.sp,
                        color = AppColors.error,
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 220.dp)
                            .verticalScroll(rememberScrollState())
                            .background(AppColors.errorBg, RoundedCornerShape(8.dp))
                            .padding(10.dp),
                    )
                }
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        CrashLog.clear(context)
                        showCrashDialog = false
                        if (!navigated) { navigated = true; goHome() }
                    }
                ) {
                    // Only this button calls CrashLog.clear; the copy button leaves the stored log
                    // in place.
                    Text("清除并继续", fontWeight = FontWeight.Bold)
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        clipboard.setText(AnnotatedString(crashLog ?: ""))
                        showCrashDialog = false
                        if (!navigated) { navigated = true; goHome() }
                    }
                ) {
                    Text("复制日志")
                }
            },
            containerColor = Color.White,
        )
    }

    // 正常流程：不渲染任何内容（白屏），直接跳转
    if (navigated) return

    // Drawn only while `navigated` is false, which means during the animation and behind the crash
    // dialog.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.splashBrush),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The logo gets both scale and alpha, while the texts below only fade.
            Image(
                painter = painterResource(R.drawable.logo),
                contentDescription = "云鹿Logo",
                modifier = Modifier.size(96.dp)
                    .scale(scale)
                    .alpha(alpha)
                    .clip(RoundedCornerShape(24.dp)),
            )

            Spacer(Modifier.height(16.dp))

            Text(
                text = "云鹿助手",
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                color = Color.White,
                modifier = Modifier.alpha(alpha),
            )

            Spacer(Modifier.height(6.dp))

            Text(
                text = "v1.3.4",
                fontSize = 13.sp,
                color = Color.White.copy(alpha = 0.8f),
                modifier = Modifier.alpha(alpha),
            )
        }
    }
}
