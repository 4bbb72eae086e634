/*
 * Click action that sets the showConnectDialog state to true on each call; nothing here ever sets
 * it back to false.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class TodoOfflineBannerConnectAction(
    private val showConnectDialog: MutableState<Boolean>
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        showConnectDialog.value = true
    }
}
