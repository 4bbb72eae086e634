package com.telrodor.mobile.ui.screens

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState
internal class ClearDatePickerTarget(
    private val datePickerTargetDelegate: MutableState<*>
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Dismiss: this clears the target without saving a date.
     */
    override fun invoke() {
        setDatePickerTarget(datePickerTargetDelegate, null)
    }
}
