package com.telrodor.mobile.ui.screens

import kotlin.jvm.internal.Lambda
/**
 * Each tap clears the filter when fOverdue is set and otherwise sets it to overdue.
 */
internal class TodoFilterOverdueClick(private val fOverdue: Boolean, private val viewDoneDelegate: androidx.compose.runtime.MutableState<Boolean>, private val statusFilterDelegate: androidx.compose.runtime.MutableState<String>, private val mainShownDelegate: androidx.compose.runtime.MutableState<Int>) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        setViewDone(viewDoneDelegate, false)
        setStatusFilter(statusFilterDelegate, if (fOverdue) "" else "overdue")
        // Every tap resets mainShown to 40.
        setMainShown(mainShownDelegate, 40)
    }

}
