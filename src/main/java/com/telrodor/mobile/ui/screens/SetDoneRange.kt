package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Stores any Int as given, even negative or out of range.
 */
internal fun setDoneRange(
    doneRangeDelegate: MutableState<Int>,
    idx: Int,
) {
    doneRangeDelegate.value = idx
}
