package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.data.ModelConfig
import com.telrodor.mobile.ui.viewmodel.ChatViewModel

import kotlin.jvm.internal.Lambda

import G2.a_2

import r0.X_2

internal class EditConfigAction(
    private val config: ModelConfig,
    private val vm: ChatViewModel,
    private val editing: X_2,
    private val showForm: X_2,
) : Lambda<Unit>(0), a_2<Unit> {
    /**
     * Opens the form filled with this config. The old test result is cleared first, so one
     * config's outcome is not shown against another.
     */
    @Override
    public override fun invoke() {
        setEditing(editing, config)
        vm.clearModelTestResult()
        setShowForm(showForm, true)
    }
}
