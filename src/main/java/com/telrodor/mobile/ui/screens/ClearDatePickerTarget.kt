package com.telrodor.mobile.ui.screens

import kotlin.jvm.internal.Lambda
import r0.X_2

internal class ClearDatePickerTarget(
    private val datePickerTargetDelegate: X_2
) : Lambda<Unit>(0), G2.a_2<Unit> {
    /**
     * Dismiss: this clears the target without saving a date.
     */
    override fun invoke() {
        setDatePickerTarget(datePickerTargetDelegate, null)
    }
}
