/*
 * Sets the showDateSheet state to true on each tap, so repeated taps leave it true.
 */
package com.telrodor.mobile.ui.screens

import kotlin.jvm.internal.Lambda
internal class TodoShowDateSheetClick(private val showDateSheet: androidx.compose.runtime.MutableState<Boolean>) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        setShowDateSheet(showDateSheet, true)
    }

}
