package com.telrodor.mobile.ui.screens

import kotlin.jvm.internal.Lambda
internal class TodoViewDoneToggle(private val statusFilterDelegate: androidx.compose.runtime.MutableState<String>, private val viewDoneDelegate: androidx.compose.runtime.MutableState<Boolean>) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Clearing the filter here, while filter clicks turn viewDone off, keeps the two from
        // being combined.
        setStatusFilter(statusFilterDelegate, "")
        setViewDone(viewDoneDelegate, !isViewDone(viewDoneDelegate))
    }

}
