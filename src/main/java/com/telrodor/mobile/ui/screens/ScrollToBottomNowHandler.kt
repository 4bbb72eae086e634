/*
 * Takes a millisecond value and discards it, so calling it has no effect.
 */
package com.telrodor.mobile.ui.screens

// Default no-op callback.
private object ScrollToBottomNowHandler : (Long) -> Unit {
    override fun invoke(millis: Long) {
    }
}
