/*
 * Flips select mode on or off. Turning it off also clears checkedKeys, so no checked record
 * carries over the next time select mode is turned on.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class SelectModeToggle(private val checkedKeys: SnapshotStateList<String>, private val selectMode: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        if (selectMode.value) { selectMode.value = false; checkedKeys.clear() }
        else selectMode.value = true
    }
}
