package com.telrodor.mobile.ui.screens

import kotlin.jvm.internal.Lambda
/**
 * Each tap clears the filter when selected is set and otherwise sets it to pending.
 */
internal class TodoFilterPendingClick(private val selected: Boolean, private val viewDone: androidx.compose.runtime.MutableState<Boolean>, private val statusFilter: androidx.compose.runtime.MutableState<String>, private val mainShown: androidx.compose.runtime.MutableState<Int>) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        setViewDone(viewDone, false)
        setStatusFilter(statusFilter, if (selected) "" else "pending")
        // Every tap resets mainShown to 40.
        setMainShown(mainShown, 40)
    }

}
