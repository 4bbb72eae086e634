/*
 * Raises the display limit in mainShown by 40 per call, so a value of 40 becomes 80.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class TodoScreenExpandMainAction(private val mainShown: MutableState<Int>) : Lambda<Unit>(
    0
), () -> Unit {
    override fun invoke() {
        mainShown.value = mainShown.value + 40
    }
}
