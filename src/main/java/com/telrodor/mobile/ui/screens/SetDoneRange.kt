/*
 * Writes the chosen range index into the shared done-range state.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

internal fun setDoneRange(
    doneRange: MutableState<Int>,
    rangeIndex: Int,
) {
    doneRange.value = rangeIndex
}
