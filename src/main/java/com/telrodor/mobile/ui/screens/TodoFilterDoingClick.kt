package com.telrodor.mobile.ui.screens

import G2.a_2
import kotlin.jvm.internal.Lambda
import r0.X_2

/**
 * Each tap clears the filter when selected is set and otherwise sets it to doing.
 */
internal class TodoFilterDoingClick(private val selected: Boolean, private val viewDone: androidx.compose.runtime.MutableState<Boolean>, private val statusFilter: androidx.compose.runtime.MutableState<String>, private val mainShown: androidx.compose.runtime.MutableState<Int>) : Lambda<Unit>(0), a_2<Unit> {
    override fun invoke() {
        setViewDone(viewDone, false)
        setStatusFilter(statusFilter, if (selected) "" else "doing")
        // Every tap resets mainShown to 40.
        setMainShown(mainShown, 40)
    }

}
