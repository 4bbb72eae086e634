/*
 * Sets showConnectDialog to true on each call; repeated calls leave it true, and nothing here sets
 * it back.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class TodoShowConnectDialogAction(
    private val showConnectDialog: MutableState<Boolean>
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        showConnectDialog.value = true
    }
}
