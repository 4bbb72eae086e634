/*
 * Click callback that raises doneShown by 30 on each call, with no upper limit; for example, 30
 * becomes 60.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

internal class TodoLoadMoreDoneAction(
    private val doneShown: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        doneShown.value = doneShown.value + 30
    }
}
