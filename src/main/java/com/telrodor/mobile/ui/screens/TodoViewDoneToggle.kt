/*
 * Switches between the done and not-done views. The status filter is cleared first, and then
 * viewDone is flipped to its opposite.
 */
package com.telrodor.mobile.ui.screens

import kotlin.jvm.internal.Lambda
internal class TodoViewDoneToggle(private val statusFilter: androidx.compose.runtime.MutableState<String>, private val viewDone: androidx.compose.runtime.MutableState<Boolean>) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        setStatusFilter(statusFilter, "")
        setViewDone(viewDone, !isViewDone(viewDone))
    }

}
