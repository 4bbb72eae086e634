/*
 * Builds the app's root Compose UI: a Scaffold with an animated bottom tab bar, a NavHost holding
 * the screen routes, and an update dialog drawn over both. The current back-stack route and the
 * keyboard's inset together decide whether the bar is shown. On first composition the controller
 * is published through NavHolder and one update check runs. The dialog's callbacks reuse the same
 * remembered state to recheck, download and install an APK. The QR scan screen pops itself and
 * then sends its result through PairScanResultBus.
 */
package com.telrodor.mobile.ui.navigation

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.CheckBox
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material.icons.filled.Laptop
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.navArgument
import com.telrodor.mobile.AppVersion
import com.telrodor.mobile.ui.components.UpdateDialog
import com.telrodor.mobile.ui.screens.BackupScreen
import com.telrodor.mobile.ui.screens.BrowseScreen
import com.telrodor.mobile.ui.screens.ChatScreen
import com.telrodor.mobile.ui.screens.FilePickerScreen
import com.telrodor.mobile.ui.screens.MineScreen
import com.telrodor.mobile.ui.screens.QrScanScreen
import com.telrodor.mobile.ui.screens.SplashScreen
import com.telrodor.mobile.ui.screens.TodoScreen
import com.telrodor.mobile.ui.theme.AppColors
import com.telrodor.mobile.update.UpdateChecker
import kotlinx.coroutines.launch

/**
 * Full bar height in dp and the target of the height animation; the NavigationBar is always laid
 * out at this height, so only the clip around it changes.
 */
private const val NAV_BAR_HEIGHT = 62

/**
 * Avoids stacking a second copy when the route is already on top; unlike the bar's own clicks, it
 * neither pops back to "backup" nor asks to restore state.
 */
fun NavHostController.navigateTab(route: String) {
    navigate(route) {
        launchSingleTop = true
    }
}

/**
 * Tabs in display order; their routes also decide where the bar appears, so routes not listed
 * here, such as splash, qr_scan and file_picker, hide it.
 */
private val BOTTOM_ITEMS = listOf(
    BottomNavItem("backup", "备份", Icons.Default.Cloud),
    BottomNavItem("browse", "电脑", Icons.Default.Laptop),
    BottomNavItem("chat", "对话", Icons.Default.Chat),
    BottomNavItem("todo", "待办", Icons.Default.CheckBox),
    BottomNavItem("mine", "我", Icons.Default.Person)
)

/**
 * The DisposableEffect below is keyed on this controller, so passing a different one clears the
 * old registration and publishes the new one.
 */
@Composable
fun AppNavGraph(
    navController: NavHostController,
) {
    // Read as state, so every navigation recomposes the graph and refreshes both tab selection and
    // bar visibility.
    val navBackStack by navController.currentBackStackEntryAsState()
    // Null before the NavHost has an entry, and a null route matches no tab, so the bar stays
    // hidden.
    val currentRoute = navBackStack?.destination?.route

    // Hide the bottom bar while the keyboard is open
    val imeVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    // Example: on "chat" with the keyboard closed the bar shows; with the keyboard open it hides,
    // and on "file_picker?target={target}&filter={filter}" it hides because the route is that
    // pattern string, which is not in the tab list.
    val showBottomBar = currentRoute in BOTTOM_ITEMS.map { it.route } && !imeVisible
    // Moves between 62dp and 0dp over 220 ms; the bar is dropped from composition only once the
    // animated value reaches 0dp.
    val navBarHeight by animateDpAsState(
        targetValue = if (showBottomBar) NAV_BAR_HEIGHT.dp else 0.dp,
        animationSpec = tween(durationMillis = 220),
        label = "navBarHeight"
    )
    // Tied to this composition, so dialog checks and downloads are cancelled if the graph leaves
    // composition.
    val scope = rememberCoroutineScope()
    val ctx = LocalContext.current

    // Makes the controller reachable outside the composable tree for as long as this graph is
    // composed.
    DisposableEffect(navController) {
        NavHolder.controller = navController
        onDispose {
            // Clears the holder only if it still points at this controller, so a controller set
            // later is not wiped out by this disposal.
            if (NavHolder.controller == navController) {
                NavHolder.controller = null
            }
        }
    }

    // 启动检查更新（每次应用启动只检查一次）
    var autoChecked by remember { mutableStateOf(false) }
    var showUpdateDialog by remember { mutableStateOf(false) }
    var updateInfo by remember { mutableStateOf<UpdateChecker.UpdateInfo?>(null) }
    var checking by remember { mutableStateOf(false) }
    var downloading by remember { mutableStateOf(false) }
    var downloadProgress by remember { mutableFloatStateOf(0f) }
    var downloadError by remember { mutableStateOf<String?>(null) }

    // Keyed on Unit, so it runs once when the graph enters composition; autoChecked is set before
    // the suspending call.
    LaunchedEffect(Unit) {
        if (!autoChecked) {
            autoChecked = true
            checking = true
            // A null result leaves the dialog hidden.
            val result = UpdateChecker.checkUpdate(AppVersion.APP_VERSION)
            // Cleared whether or not an update was found; with a null result updateInfo stays null
            // and no dialog opens.
            checking = false
            if (result != null) {
                updateInfo = result
                showUpdateDialog = true
            }
        }
    }

    // Zero content insets leave system-bar insets to the screens, so the padding handed to the
    // NavHost comes from the bottom bar's size.
    Scaffold(
        contentWindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
        bottomBar = {
            if (navBarHeight > 0.dp) {
                // Adds the system navigation-bar inset below the tab bar; this inset stays in
                // place during the whole animation, while only the inner box shrinks.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .navigationBarsPadding()
                ) {
                    // Clip the bar to the animated height so it slides in and out
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(navBarHeight)
                            .clipToBounds()
                    ) {
                        // Pinned to the bottom at full height inside the shrinking clip, so the
                        // top edge is cut first and the bar appears to slide down out of view.
                        NavigationBar(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .height(NAV_BAR_HEIGHT.dp),
                            containerColor = AppColors.surface,
                            tonalElevation = 3.dp,
                            windowInsets = WindowInsets(0.dp, 2.dp, 0.dp, 0.dp)
                        ) {
                            BOTTOM_ITEMS.forEach { item ->
                                val selected = currentRoute == item.route
                                NavigationBarItem(
                                    selected = selected,
                                    onClick = {
                                        if (!selected) {
                                            // Tapping the selected tab does nothing; otherwise the
                                            // stack is popped back to "backup", which is kept, so
                                            // Back from any tab returns there, and launchSingleTop
                                            // prevents duplicate tab entries.
                                            navController.navigate(item.route) {
                                                popUpTo("backup") {
                                                    inclusive = false
                                                }
                                                launchSingleTop = true
                                                restoreState = true
                                            }
                                        }
                                    },
                                    icon = {
                                        Icon(
                                            item.icon,
                                            contentDescription = null,
                                            modifier = Modifier.size(22.dp)
                                        )
                                    },
                                    label = { Text(item.label, fontSize = 10.sp) },
                                    colors = NavigationBarItemDefaults.colors(
                                        selectedIconColor = AppColors.primary,
                                        selectedTextColor = AppColors.primary,
                                        indicatorColor = AppColors.primaryLight,
                                        unselectedIconColor = AppColors.textTertiary,
                                        unselectedTextColor = AppColors.textTertiary
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    ) { padding ->
        NavHost(
            navController = navController,
            startDestination = "splash",
            modifier = Modifier.padding(padding),
            enterTransition = { fadeIn(animationSpec = tween(durationMillis = 220)) },
            exitTransition = { fadeOut(animationSpec = tween(durationMillis = 220)) },
            popEnterTransition = { fadeIn(animationSpec = tween(durationMillis = 220)) },
            popExitTransition = { fadeOut(animationSpec = tween(durationMillis = 220)) }
        ) {
            // Start destination; it is not a tab route, so the bar stays hidden while it is shown.
            composable("splash") { SplashScreen(navController) }
            composable("backup") { BackupScreen(navController) }
            composable("browse") { BrowseScreen(navController) }
            composable("chat") { ChatScreen(navController) }
            composable("todo") { TodoScreen(navController) }
            composable("mine") { MineScreen(navController) }

            // Both callbacks pop only while qr_scan is still on top, so a repeated or late
            // callback cannot pop the screen underneath it.
            composable("qr_scan") {
                QrScanScreen(
                    onBack = {
                        if (navController.currentBackStackEntry?.destination?.route == "qr_scan") {
                            navController.popBackStack()
                        }
                    },
                    onResult = { result ->
                        if (navController.currentBackStackEntry?.destination?.route == "qr_scan") {
                            // The result is emitted after the pop and is emitted even when the pop
                            // is skipped.
                            navController.popBackStack()
                        }
                        PairScanResultBus.emit(result)
                    }
                )
            }

            // Both query arguments default to an empty string; for example, "file_picker?target=x"
            // gives target "x" and filter "".
            composable(
                route = "file_picker?target={target}&filter={filter}",
                arguments = listOf(
                    navArgument("target") {
                        type = NavType.StringType
                        defaultValue = ""
                    },
                    navArgument("filter") {
                        type = NavType.StringType
                        defaultValue = ""
                    }
                )
            ) { entry ->
                FilePickerScreen(
                    navController,
                    entry.arguments?.getString("target") ?: "",
                    entry.arguments?.getString("filter") ?: ""
                )
            }

            // The bare route calls FilePickerScreen with only the controller, leaving target and
            // filter to that function's own handling.
            composable("file_picker") { FilePickerScreen(navController) }
        }
    }

    // 更新对话框
    if (showUpdateDialog) {
        // Arguments are positional; the three lambdas handle recheck, download-and-install, and
        // dismiss, in that order.
        UpdateDialog(
            AppVersion.APP_VERSION,
            updateInfo,
            checking,
            downloading,
            downloadProgress,
            downloadError,
            false,
            {
                // A manual recheck clears any earlier download error, and a null result keeps the
                // previously found updateInfo.
                checking = true
                downloadError = null
                scope.launch {
                    val result = UpdateChecker.checkUpdate(AppVersion.APP_VERSION)
                    checking = false
                    if (result != null) {
                        updateInfo = result
                    }
                }
            },
            {
                // Copied to a local value so it can be smart-cast and so the URL stays fixed even
                // if state changes during the download.
                val info = updateInfo
                if (info != null) {
                    downloading = true
                    downloadProgress = 0f
                    downloadError = null
                    scope.launch {
                        // Each progress value is written to state, so the dialog recomposes with
                        // the new fraction.
                        val result = UpdateChecker.downloadApk(info.downloadUrl) { downloadProgress = it }
                        downloading = false
                        // The dialog closes only after a successful download hands the file to the
                        // installer; on failure it stays open and shows the error so the user can
                        // retry.
                        if (result.ok && result.file != null) {
                            UpdateChecker.installApk(ctx, result.file)
                            showUpdateDialog = false
                        } else {
                            downloadError = result.error
                        }
                    }
                }
            },
            {
                // This only hides the dialog; the automatic check does not run again while this
                // composition lives.
                showUpdateDialog = false
            }
        )
    }
}
