/*
 * Reloads the directory at the captured state.currentPath from scratch by calling vm.loadDir with
 * reset = true.
 */
package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.ui.viewmodel.BrowseUiState
import com.telrodor.mobile.ui.viewmodel.BrowseViewModel

internal class ReloadDirAction(private val vm: BrowseViewModel, private val state: BrowseUiState) : () -> Unit {
    override fun invoke() {
        vm.loadDir(state.currentPath, reset = true)
    }
}
