package com.telrodor.mobile.ui.screens

import kotlin.jvm.internal.Lambda
/**
 * Each tap clears the filter when fDoing is set and otherwise sets it to doing.
 */
internal class TodoFilterDoingClick(private val fDoing: Boolean, private val viewDoneDelegate: androidx.compose.runtime.MutableState<Boolean>, private val statusFilterDelegate: androidx.compose.runtime.MutableState<String>, private val mainShownDelegate: androidx.compose.runtime.MutableState<Int>) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        setViewDone(viewDoneDelegate, false)
        setStatusFilter(statusFilterDelegate, if (fDoing) "" else "doing")
        // Every tap resets mainShown to 40.
        setMainShown(mainShownDelegate, 40)
    }

}
