/*
 * Layout callback that writes the menu's measured pixel size into shared state each time the
 * layout reports its position.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

internal class ChatBubbleMeasureMenuSize(private val menuSize: MutableState<IntSize>) : (LayoutCoordinates) -> Unit {
    override fun invoke(p1: LayoutCoordinates) {
        menuSize.value = p1.size
    }
}
