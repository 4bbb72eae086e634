package com.telrodor.mobile.ui.screens

import androidx.compose.runtime.MutableState
/**
 * Flips the expanded flag by writing back its current value negated.
 */
internal class ToggleTasksExpanded(
    private val tasksExpanded: MutableState<*>,
) : () -> Unit {

    override fun invoke() {
        backupScreenSetTasksExpanded(tasksExpanded, !backupScreenGetTasksExpanded(tasksExpanded))
    }
}
