/*
 * Takes a Boolean grant result and returns without acting on it.
 */
package com.telrodor.mobile.ui.screens

internal object NotifPermResultHandler : (Boolean) -> Unit { override operator fun invoke(granted: Boolean) {} }
