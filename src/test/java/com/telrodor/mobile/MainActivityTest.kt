package com.telrodor.mobile

import android.content.Intent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The jobs that start at MainActivity: a reminder's target, and the crash report of the splash. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun launch(target: String? = null) = ActivityScenario.launch<MainActivity>(
        Intent(app, MainActivity::class.java).apply { target?.let { putExtra("target", it) } }
    )

    @Test
    fun reminderOpensTheTodoTab() {
        launch("todo").use {
            compose.waitUntilAtLeastOneExists(hasText("搜索待办事项…"), 10_000)
        }
    }

    @Test
    fun previousCrashIsShownThenClearedAndTheAppGoesOn() {
        File(app.filesDir, "crash.log").writeText("java.lang.IllegalStateException: boom")
        launch().use {
            compose.waitUntilAtLeastOneExists(hasText("java.lang.IllegalStateException: boom", substring = true), 10_000)
            compose.onNodeWithText("清除并继续").performClick()
            compose.waitUntilAtLeastOneExists(hasText("搜索文件名"), 10_000)
            assertNull(CrashLog.readCrashLog(app))
        }
    }
}
