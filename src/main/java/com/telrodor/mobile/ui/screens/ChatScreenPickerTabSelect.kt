/*
 * Click handler that makes tab idx the picker's current tab by writing it into pickerTab.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

internal class ChatScreenPickerTabSelect(
    private val idx: Int,
    private val pickerTab: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        pickerTab.value = idx
    }
}
