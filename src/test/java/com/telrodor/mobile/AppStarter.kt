/*
 * Launches the app's launch intent under Robolectric on a fixed xxhdpi phone screen and records
 * each step through save. save reads semantics texts from every compose root and draws every
 * attached window into one PNG. captureScreen depends on windowRoots, which reads
 * WindowManagerGlobal's parallel view and params lists by reflection. The compose clock is paused
 * first to catch the splash, then released to reach the home screen before the taps run.
 */
package com.telrodor.mobile

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as the launcher would (the manifest's Application, then its launcher Activity) under
 * Robolectric, taps the texts given in `-Dtaps=电脑,对话` in order, and after each step saves what the
 * screen shows: a PNG and the visible texts, in target/app-run/. Without taps it shows the splash, then 备份.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStarter {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The folder comes from the app.run.dir property, else target/app-run under the working
     * directory, and is created whenever the class is instantiated.
     */
    private val outDir = File(System.getProperty("app.run.dir") ?: "target/app-run").apply { mkdirs() }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun startShowsSplashThenBackup() {
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the test if the package declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityScenario.launch<android.app.Activity>(launch).use {
            // With auto-advance off, only the 500 ms advanced here pass on the compose clock
            // before the splash is captured.
            compose.mainClock.autoAdvance = false
            compose.mainClock.advanceTimeBy(500)
            val splash = save("00-splash")
            compose.mainClock.autoAdvance = true
            // Waits up to 10 s for any node showing "备份".
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("备份")).fetchSemanticsNodes().isNotEmpty() }
            val home = save("01-start")
            // The splash check matches a substring of any text, while the home check needs an
            // exact text entry.
            assertTrue(splash.any { it.contains("助手") })
            assertTrue("备份" in home)
            // For example, -Dtaps=" a, ,b" yields [a, b], and a missing property yields no taps.
            val taps = System.getProperty("taps").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
            taps.forEachIndexed { i, text ->
                compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
                // When several nodes show the text, only the first is clicked.
                compose.onAllNodes(hasText(text))[0].performClick()
                compose.waitForIdle()
                // Names continue after 00-splash and 01-start, so the first tap of 电脑 saves
                // 02-电脑.txt and 02-电脑.png.
                save("%02d-%s".format(i + 2, text))
            }
        }
    }

    /** Saves the screen as PNG and its texts; returns the texts. */
    private fun save(name: String): List<String> {
        compose.waitForIdle()
        // Gathers texts from every root, including dialog roots, in depth-first order with each
        // parent before its children.
        val texts = compose.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { collect(it) }
        File(outDir, "$name.txt").writeText(texts.joinToString("\n"))
        val bitmap = captureScreen()
        File(outDir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("app-run: ${File(outDir, "$name.png").absolutePath}")
        return texts
    }

    private fun collect(node: SemanticsNode): List<String> {
        // A node's own texts are its Text list plus its editable text, when present.
        val own = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
        return own + node.children.flatMap { collect(it) }
    }

    /** Draws every window (activity, then dialogs, dimmed behind) into one bitmap, as the recipe does. */
    private fun captureScreen(): Bitmap {
        val roots = windowRoots()
        // The first kept root sets the bitmap size and counts as the screen, and first() throws if
        // no window is laid out.
        val screen = roots.first().first
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for ((view, params) in roots) {
            // Dimming is painted before the window, so it shades everything drawn so far; a
            // dimAmount of 0.6 gives alpha 153.
            if (params != null && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0)
                canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            val at = IntArray(2).also { view.getLocationOnScreen(it) }
            var x = at[0].toFloat()
            var y = at[1].toFloat()
            if (view !== screen && x == 0f && y == 0f) {   // Robolectric does not place dialog windows: centre them
                // On a 1233 px wide screen, a 1000 px wide dialog gets x = 116.5.
                x = (screen.width - view.width) / 2f
                y = (screen.height - view.height) / 2f
            }
            // save/restore keeps each window's translation from carrying over to the next one.
            canvas.save()
            canvas.translate(x, y)
            view.draw(canvas)
            canvas.restore()
        }
        return bitmap
    }

    @Suppress("UNCHECKED_CAST")
    private fun windowRoots(): List<Pair<View, WindowManager.LayoutParams?>> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        // Views and params are parallel lists matched by index, and getOrNull leaves params null
        // when that list is shorter.
        val params = global.getDeclaredField("mParams").apply { isAccessible = true }.get(instance) as List<WindowManager.LayoutParams>
        // Detached or zero-width views are dropped.
        return views.mapIndexed { i, v -> v to params.getOrNull(i) }.filter { it.first.isAttachedToWindow && it.first.width > 0 }
    }
}
