package com.telrodor.mobile.ui.screens

import G2.a_2
import kotlin.jvm.internal.Lambda
import r0.X_2

internal class TodoViewDoneToggle(private val statusFilterDelegate: androidx.compose.runtime.MutableState<String>, private val viewDoneDelegate: androidx.compose.runtime.MutableState<Boolean>) : Lambda<Unit>(0), a_2<Unit> {
    override fun invoke() {
        // Clearing the filter here, while filter clicks turn viewDone off, keeps the two from
        // being combined.
        setStatusFilter(statusFilterDelegate, "")
        setViewDone(viewDoneDelegate, !isViewDone(viewDoneDelegate))
    }

}
