/*
 * Each call adds LOCAL_PAGE_SIZE to the value held in the shownCount state.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

internal class IncreaseShownCount(private val shownCount: MutableState<Int>) : () -> Unit {
    override fun invoke() { shownCount.value = shownCount.value + LOCAL_PAGE_SIZE }
}
