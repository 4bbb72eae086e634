package com.telrodor.mobile.ui.screens

import r0.X_2

/**
 * Flips the expanded flag by writing back its current value negated.
 */
internal class ToggleTasksExpanded(
    private val tasksExpanded: X_2,
) : () -> Unit {

    override fun invoke() {
        backupScreenSetTasksExpanded(tasksExpanded, !backupScreenGetTasksExpanded(tasksExpanded))
    }
}
