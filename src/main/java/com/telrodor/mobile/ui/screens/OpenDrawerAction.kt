/*
 * Opens the drawer by setting the shared drawer state to true and never closes it.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState

internal class OpenDrawerAction(private val drawerOpenDelegate: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        drawerOpenDelegate.value = true
    }
}
